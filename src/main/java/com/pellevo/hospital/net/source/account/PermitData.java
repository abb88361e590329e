/*
 * Result holder that adds a CaptchaUserBean payload to the AbstractNetData fields.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.CaptchaUserBean;

public class PermitData extends AbstractNetData{
	public CaptchaUserBean data;
}
