/*
 * Reply holder for deleting a schedule; ScheduleDeleteNetsouce fills docSchedule from the reply's
 * ds.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.DocSchedule;

import java.util.List;

/**
 * 医生自定义，日程安排删除
 * 
 *
 */
public class ScheduleDeleteData extends AbstractNetData {
	public DocSchedule docSchedule;
	public List<DocSchedule> list;

}
