/*
 * Sends one change to a doctor's advice. setData stores which service to call, the doctor, the
 * advice id and the content on the ChangeAdviceDetailNetsouce, and doRequest starts it. doRequest
 * adds no data, so setData must come first. Results return through the DataManagerListener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.advice.ChangeAdviceData;
import com.pellevo.hospital.net.source.advice.ChangeAdviceDetailNetsouce;

/**
 * 添加、修改、删除医生的医嘱，service为appaddadvice、appupdateadvice或appdeladvice
 */
public class ChangeAdviceDetailDataManager extends AbstractDataManager<ChangeAdviceData> {

	private ChangeAdviceDetailNetsouce source = new ChangeAdviceDetailNetsouce();

	public ChangeAdviceDetailDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String service, String did, String adviceId, String adviceContent) {
		source.service = service;
		source.did = did;
		source.adviceId = adviceId;
		source.adviceContent = adviceContent;
	}

	public void doRequest() {
		source.doRequest();
	}
}
