/*
 * Registers an account. setData hands the filled AppregisterBean to the AppregisterNetsouce, and
 * doRequest starts it. doRequest adds no data, so setData must come first. The result returns
 * through the DataManagerListener registered in the constructor.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.AppregisterData;
import com.pellevo.hospital.net.source.account.AppregisterNetsouce;
import com.pellevo.hospital.net.parameters.outs.AppregisterBean;

/**
 * 注册
 */
public class AppregisterManager extends AbstractDataManager<AppregisterData> {

	private AppregisterNetsouce source = new AppregisterNetsouce();

	public AppregisterManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(AppregisterBean bean) {
		source.appregisterBean = bean;
	}

	public void doRequest() {
		source.doRequest();
	}
}
