package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;

/**
 * Result of deleting a case record: only code and msg.
 */
public class CasDeleteData extends AbstractNetData {
}
