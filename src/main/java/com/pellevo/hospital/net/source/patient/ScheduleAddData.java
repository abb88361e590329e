/*
 * Reply holder for adding a schedule; list comes from the result's dsList.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.DocSchedule;

import java.util.List;

/**
 * 医生自定义，日程安排列表
 * 
 *
 */
public class ScheduleAddData extends AbstractNetData {
	public List<DocSchedule> list;

}
