/*
 * Login reply holder. data is the LoingUserBean from docInfo, which is null when login fails.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;

/**
 * 联络组登录提交数据
 * 
 *
 */
public class PatientGroupData extends AbstractNetData {
	public LoingUserBean data;

}
