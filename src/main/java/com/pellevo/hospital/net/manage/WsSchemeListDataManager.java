/*
 * Loads the doctor's visiting schedule. setData stores docid and orgid on a
 * WsSchemeBeanListNetsouce and sends nothing, so the caller must follow it with doRequest.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.WsSchemeBeanListNetsouce;
import com.pellevo.hospital.net.source.account.WsSchemeListData;

/**
 * 医生的出诊时间（网上排班）
 */
public class WsSchemeListDataManager extends AbstractDataManager<WsSchemeListData> {

	private WsSchemeBeanListNetsouce source = new WsSchemeBeanListNetsouce();

	public WsSchemeListDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String docid, String orgid) {
		source.docid = docid;
		source.orgid = orgid;
	}

	public void doRequest() {
		source.doRequest();
	}
}
