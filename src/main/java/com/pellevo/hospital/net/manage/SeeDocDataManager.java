/*
 * Fetches the doctor's profile. setData stores did on a SeeDocNetsouce and doRequest sends it; a
 * repeated doRequest reuses the stored did.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.SeeDocData;
import com.pellevo.hospital.net.source.account.SeeDocNetsouce;

/**
 * 医生信息
 */
public class SeeDocDataManager extends AbstractDataManager<SeeDocData> {

	private SeeDocNetsouce source = new SeeDocNetsouce();

	public SeeDocDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(long did) {
		source.did = did;
	}

	public void doRequest() {
		source.doRequest();
	}
}
