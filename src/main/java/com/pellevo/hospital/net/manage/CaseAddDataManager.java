/*
 * Adds a medical record. setData hands the filled ResetCaseAddBean to the CasAddNetsouce, and
 * doRequest starts it. doRequest adds no data, so setData must come first. The result returns
 * through the DataManagerListener registered in the constructor.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.patient.CasAddData;
import com.pellevo.hospital.net.source.patient.CasAddNetsouce;
import com.pellevo.hospital.net.parameters.outs.ResetCaseAddBean;

/**
 * 添加病历
 */
public class CaseAddDataManager extends AbstractDataManager<CasAddData> {

	private CasAddNetsouce source = new CasAddNetsouce();

	public CaseAddDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(ResetCaseAddBean bean) {
		source.bean = bean;
	}

	public void doRequest() {
		source.doRequest();
	}
}
