/*
 * Reply holder for the schedule list; list comes from the result's plain list.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.DocSchedule;

import java.util.List;

/**
 * 医生自定义,日程列表
 * 
 *
 */
public class ScheduleListData extends AbstractNetData {
	public List<DocSchedule> list;

}
