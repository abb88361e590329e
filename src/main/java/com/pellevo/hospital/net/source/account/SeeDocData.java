/*
 * Result holder that adds a LoingUserBean payload to AbstractNetData.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;

public class SeeDocData extends AbstractNetData {
	public LoingUserBean data;

}
