package com.pellevo.hospital.net.source.group;

import com.common.net.AbstractNetData;

/**
 * Result of starring a patient: only code and msg.
 */
public class StarData extends AbstractNetData {
}
