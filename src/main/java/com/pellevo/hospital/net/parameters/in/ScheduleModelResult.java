/*
 * Reply for one schedule template: the header in dsm and its rows in dsmcList, the same row type
 * that the add and update requests send.
 */
package com.pellevo.hospital.net.parameters.in;

import java.util.List;

public class ScheduleModelResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	private DocScheduleModle dsm;
	private List<DocScheduleModleContent> dsmcList;

	public DocScheduleModle getDsm() {
		return dsm;
	}
	public List<DocScheduleModleContent> getDsmcList() {
		return dsmcList;
	}
}
