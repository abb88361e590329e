/*
 * POST request that sends its RequestPermitBean as body data to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.RequestPermitBean;

/**
 * 类说明: 申请开通医生服务
 */

public class PermitReq extends HttpPostRequest<RequestPermitBean> {
	/**
	 * Created empty, then filled through setters by PermitNetsouce.
	 */
	RequestPermitBean bean = new RequestPermitBean();
	@Override
	public RequestPermitBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
