package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;

/**
 * Result of finding or resetting the password: the docInfo string of the reply.
 */
public class FindpwdData extends AbstractNetData {
	public String data;
}
