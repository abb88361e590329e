/*
 * POST request that sends its UserAccessBean as body data to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.UserAccessBean;

public class UserRateReq extends HttpPostRequest<UserAccessBean>{

	/**
	 * Created empty and filled by UserRateNetsouce.getRequest.
	 */
	UserAccessBean bean = new UserAccessBean();
	@Override
	public UserAccessBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
