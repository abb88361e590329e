/*
 * Deletes a schedule. setData stores the schedule id, both push fields and a caller-chosen service
 * name on the source. Nothing is sent until doRequest is called.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.patient.ScheduleDeleteData;
import com.pellevo.hospital.net.source.patient.ScheduleDeleteNetsouce;

/**
 * 删除日程
 */
public class ScheduleDeleteDataManager extends AbstractDataManager<ScheduleDeleteData> {

	private ScheduleDeleteNetsouce source = new ScheduleDeleteNetsouce();

	public ScheduleDeleteDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String scheduleId, String pushDoc, String pushPat, String service) {
		source.scheduleId = scheduleId;
		source.pushDoc = pushDoc;
		source.pushPat = pushPat;
		source.service = service;
	}

	public void doRequest() {
		source.doRequest();
	}
}
