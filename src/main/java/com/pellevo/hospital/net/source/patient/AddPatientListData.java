/*
 * Shared reply holder for the add-list and update-add calls, carrying the HosAddres list from the
 * result.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.HosAddres;

import java.util.List;

/**
 * 医生自定义，添加列表
 * 
 *
 */
public class AddPatientListData extends AbstractNetData {
	public List<HosAddres> data;

}
