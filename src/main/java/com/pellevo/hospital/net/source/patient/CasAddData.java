/*
 * Reply holder for the case-setting call, holding the UserMedicalInfoVo read from the result's
 * uMed.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.UserMedicalInfoVo;

/**
 * 医生自定义，case设置
 * 
 *
 */
public class CasAddData extends AbstractNetData {
	public UserMedicalInfoVo data;

}
