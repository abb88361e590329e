/*
 * Deletes one medical record by mInfoId. setData stores the id on the CasDeleteNetsouce, and
 * doRequest starts it. doRequest adds no data, so setData must come first. Results return through
 * the DataManagerListener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.patient.CasDeleteData;
import com.pellevo.hospital.net.source.patient.CasDeleteNetsouce;

/**
 * 删除病历
 */
public class CaseDeleteDataManager extends AbstractDataManager<CasDeleteData> {

	private CasDeleteNetsouce source = new CasDeleteNetsouce();

	public CaseDeleteDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String mInfoId) {
		source.mInfoId = mInfoId;
	}

	public void doRequest() {
		source.doRequest();
	}
}
