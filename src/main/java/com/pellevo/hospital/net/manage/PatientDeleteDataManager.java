/*
 * Removes a patient. The service name is fixed once in the constructor, setData stores the doctor
 * ids and patient id on the source, and doRequest sends them.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.relation.PatientDeleteData;
import com.pellevo.hospital.net.source.relation.PatientDeleteNetsouce;

/**
 * 移除患者
 */
public class PatientDeleteDataManager extends AbstractDataManager<PatientDeleteData> {

	private PatientDeleteNetsouce source = new PatientDeleteNetsouce();

	public PatientDeleteDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
		// This is the only assignment of service, so every request from this manager uses it.
		source.service = "apppatientdelete";
	}

	public void setData(String did, String docId, String hosId, String patId) {
		source.did = did;
		source.docId = docId;
		source.hosId = hosId;
		source.patId = patId;
	}

	public void doRequest() {
		source.doRequest();
	}
}
