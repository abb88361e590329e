/*
 * POST request that sends its ResetpwdBean as body data to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ResetpwdBean;

public class ResetpwdReq extends HttpPostRequest<ResetpwdBean> {
	/**
	 * Created empty and filled by ResetpwdNetsouce.getRequest.
	 */
	ResetpwdBean bean = new ResetpwdBean();
	@Override
	public ResetpwdBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
