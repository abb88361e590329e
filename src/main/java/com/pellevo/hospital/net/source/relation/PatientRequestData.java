package com.pellevo.hospital.net.source.relation;

import com.common.net.AbstractNetData;

/**
 * Result of accepting or refusing a patient request: only code and msg.
 */
public class PatientRequestData extends AbstractNetData {
}
