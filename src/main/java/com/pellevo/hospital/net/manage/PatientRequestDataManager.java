/*
 * Answers a patient's request. setData stores the ids, the status, groupId and reason on the
 * source, and doRequest sends them.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.relation.PatientRequestData;
import com.pellevo.hospital.net.source.relation.PatientRequestNetsouce;

/**
 * 患者请求，同意或拒绝
 */
public class PatientRequestDataManager extends AbstractDataManager<PatientRequestData> {

	private PatientRequestNetsouce source = new PatientRequestNetsouce();

	public PatientRequestDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	/**
	 * status "1" 同意（带groupId），"2" 拒绝（带reason）
	 */
	public void setData(String did, String docId, String hosId, String patId,
			String status, String groupId, String reason) {
		// All seven fields are written on each call, so a groupId or reason from an earlier answer
		// is replaced, by null when null is passed.
		source.did = did;
		source.docId = docId;
		source.hosId = hosId;
		source.patId = patId;
		source.status = status;
		source.groupId = groupId;
		source.reason = reason;
	}

	public void doRequest() {
		source.doRequest();
	}
}
