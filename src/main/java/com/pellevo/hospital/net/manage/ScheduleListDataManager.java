/*
 * Loads a patient's schedules one page at a time without PageDataManager. The caller passes the
 * page number to setData, doRequest sends, and isNextPage reports the source's isNexPage flag.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.patient.ScheduleListData;
import com.pellevo.hospital.net.source.patient.ScheduleListNetsouce;

/**
 * 患者的日程列表（分页）
 */
public class ScheduleListDataManager extends AbstractDataManager<ScheduleListData> {

	private ScheduleListNetsouce source = new ScheduleListNetsouce();

	public ScheduleListDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(Long patId, int page) {
		source.patId = patId;
		source.page = page;
	}

	public boolean isNextPage() {
		return source.isNexPage;
	}

	public void doRequest() {
		source.doRequest();
	}
}
