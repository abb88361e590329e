/*
 * Shared result of the add, change, delete and single-template calls: base result fields plus one
 * DocScheduleModle and its content list.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.DocScheduleModle;
import com.pellevo.hospital.net.parameters.in.DocScheduleModleContent;

import java.util.List;

public class ScheduleModelData extends AbstractNetData {

	/**
	 * 日历模板信息
	 */
	public DocScheduleModle dsm;

	/**
	 * 日程模板内容集合
	 */
	public List<DocScheduleModleContent> dsmcList;

}
