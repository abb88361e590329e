/*
 * Adds a schedule for a patient. setData stores the RequestScheduleAddBean reference on the source
 * and doRequest sends it, so edits to the bean after setData still appear in the request.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.outs.RequestScheduleAddBean;
import com.pellevo.hospital.net.source.patient.ScheduleAddData;
import com.pellevo.hospital.net.source.patient.ScheduleAddNetsouce;

/**
 * 为患者添加日程
 */
public class ScheduleAddDataManager extends AbstractDataManager<ScheduleAddData> {

	private ScheduleAddNetsouce source = new ScheduleAddNetsouce();

	public ScheduleAddDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(RequestScheduleAddBean bean) {
		source.bean = bean;
	}

	public void doRequest() {
		source.doRequest();
	}
}
