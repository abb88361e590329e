/*
 * Lists the doctor's follow-up templates. setData stores did and modleType on the source and
 * doRequest sends them; because the values stay stored, calling doRequest alone repeats the same
 * query.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.schedule.ScheduleModelListData;
import com.pellevo.hospital.net.source.schedule.ScheduleModelListNetsouce;

/**
 * 模板列表
 */
public class ScheduleModelListDataManager extends AbstractDataManager<ScheduleModelListData> {

	private ScheduleModelListNetsouce source = new ScheduleModelListNetsouce();

	public ScheduleModelListDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(long did, String modleType) {
		source.did = did;
		source.modleType = modleType;
	}

	public void doRequest() {
		source.doRequest();
	}
}
