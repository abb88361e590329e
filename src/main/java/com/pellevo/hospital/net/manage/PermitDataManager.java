/*
 * Applies for doctor service. setData stores did and the licence image URL on a PermitNetsouce,
 * doRequest sends them, and the source keeps both values between calls.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.PermitData;
import com.pellevo.hospital.net.source.account.PermitNetsouce;

/**
 * 申请开通医生服务
 */
public class PermitDataManager extends AbstractDataManager<PermitData> {

	private PermitNetsouce source = new PermitNetsouce();

	public PermitDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String did, String dLicenseUrl) {
		source.did = did;
		source.dLicenseUrl = dLicenseUrl;
	}

	public void doRequest() {
		source.doRequest();
	}
}
