/*
 * POST request that sends its LoginBean as body data to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.LoginBean;

public class LoginReq extends HttpPostRequest<LoginBean> {
	/**
	 * Created empty and filled by LoginNetsouce.getRequest.
	 */
	LoginBean bean = new LoginBean();
	@Override
	public LoginBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
