/*
 * Loads the doctor's patient list. setData takes hosId first, then did and docId, stores them on
 * the source, and doRequest sends them.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.net.source.relation.PatientListNetsouce;

/**
 * 患者列表
 */
public class PatientListDataManager extends AbstractDataManager<PatientListData> {

	private PatientListNetsouce source = new PatientListNetsouce();

	public PatientListDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String hosId, String did, String docId) {
		source.hosId = hosId;
		source.did = did;
		source.docId = docId;
	}

	public void doRequest() {
		source.doRequest();
	}
}
