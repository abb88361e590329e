/*
 * Reply holder for the case list; list is filled from the result's uMedList, not from its plain
 * list.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.UserMedicalInfoVo;

import java.util.List;

/**
 * 医生自定义，case列表
 * 
 *
 */
public class CaseListData extends AbstractNetData {
	public List<UserMedicalInfoVo> list;

}
