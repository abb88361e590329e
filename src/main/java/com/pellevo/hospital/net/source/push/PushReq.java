/*
 * POST request to Constants.SEARVICE whose body is the ResetPushBean in bean; getData hands back
 * that same instance.
 */
package com.pellevo.hospital.net.source.push;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ResetPushBean;

public class PushReq extends HttpPostRequest<ResetPushBean> {

	ResetPushBean bean = new ResetPushBean();

	@Override
	public ResetPushBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
