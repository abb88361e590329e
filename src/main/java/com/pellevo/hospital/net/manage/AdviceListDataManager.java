/*
 * Fetches a list of medical advice. setData stores the doctor id and an optional type id on the
 * AdviceListNetsource, and doRequest starts it. doRequest adds no data, so setData must come
 * first. Results come back through the DataManagerListener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.advice.AdviceListData;
import com.pellevo.hospital.net.source.advice.AdviceListNetsource;

/**
 * 医嘱列表
 */
public class AdviceListDataManager extends AbstractDataManager<AdviceListData> {

	private AdviceListNetsource source = new AdviceListNetsource();

	public AdviceListDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	/**
	 * 医生自己的医嘱 (no type)
	 */
	public void setData(String did) {
		// The one-argument form sends typeId as null.
		setData(did, null);
	}

	public void setData(String did, String typeId) {
		source.did = did;
		source.typeId = typeId;
	}

	public void doRequest() {
		source.doRequest();
	}
}
