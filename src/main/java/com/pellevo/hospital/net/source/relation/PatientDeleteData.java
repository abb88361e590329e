package com.pellevo.hospital.net.source.relation;

import com.common.net.AbstractNetData;

/**
 * Result of removing a patient: only code and msg.
 */
public class PatientDeleteData extends AbstractNetData {
}
