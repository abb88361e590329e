/*
 * POST request that sends the AppregisterBean in bean as body data to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.AppregisterBean;

public class AppregisterReq extends HttpPostRequest<AppregisterBean> {
	/**
	 * Package-private so AppregisterNetsouce can swap in its own bean.
	 */
	AppregisterBean bean = new AppregisterBean();
	@Override
	public AppregisterBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
