/*
 * Result holder that adds a LoingUserBean payload to the AbstractNetData fields.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;

public class ModperinfoData extends AbstractNetData {
	public LoingUserBean data;

}
