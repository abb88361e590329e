/*
 * Saves a follow-up plan in one request. setData keeps a reference to the caller's DocSchedule
 * list, not a copy, so changes made to that list before doRequest are what get sent.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.source.schedule.SFListNetsouce;
import com.pellevo.hospital.net.source.schedule.SFlListData;

import java.util.List;

/**
 * 发送随访计划（一次保存多条日程）
 */
public class SFListDataManager extends AbstractDataManager<SFlListData> {

	private SFListNetsouce source = new SFListNetsouce();

	public SFListDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(List<DocSchedule> dsList) {
		source.dsList = dsList;
	}

	public void doRequest() {
		source.doRequest();
	}
}
