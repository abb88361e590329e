/*
 * POST request that sends its FindpwdBean as body data to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.FindpwdBean;

public class FindpwdReq extends HttpPostRequest<FindpwdBean> {
	/**
	 * Created empty and filled by FindpwdNetsouce.getRequest.
	 */
	FindpwdBean bean = new FindpwdBean();
	@Override
	public FindpwdBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
