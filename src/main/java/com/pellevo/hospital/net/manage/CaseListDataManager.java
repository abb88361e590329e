/*
 * Loads one page of a patient's medical records. The caller passes both the patient and the page
 * number to setData, so nothing advances the page automatically. isNextPage reads the source's
 * flag. Results return through the DataManagerListener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.patient.CaseListData;
import com.pellevo.hospital.net.source.patient.CaseListNetsouce;

/**
 * 患者病历列表（分页）
 */
public class CaseListDataManager extends AbstractDataManager<CaseListData> {

	private CaseListNetsouce source = new CaseListNetsouce();

	public CaseListDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(Long patId, int page) {
		source.patId = patId;
		source.page = page;
	}

	/**
	 * Reads the source's isNexPage field directly.
	 */
	public boolean isNextPage() {
		return source.isNexPage;
	}

	public void doRequest() {
		source.doRequest();
	}
}
