/*
 * Answers an extra-number request. setData stores plusId, reason and pStatus on the source and
 * doRequest sends them. All three are written on every call, so a reason from an earlier answer is
 * replaced.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.patient.AddPatientListData;
import com.pellevo.hospital.net.source.patient.UpdateAddPatientListNetsouce;

/**
 * 处理加号请求：pStatus "Y" 同意，"N" 拒绝（带reason）
 */
public class UpdateAddPatientListDataManager extends AbstractDataManager<AddPatientListData> {

	private UpdateAddPatientListNetsouce source = new UpdateAddPatientListNetsouce();

	public UpdateAddPatientListDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(int plusId, String reason, String pStatus) {
		source.plusId = plusId;
		source.reason = reason;
		source.pStatus = pStatus;
	}

	public void doRequest() {
		source.doRequest();
	}
}
