/*
 * POST request that sends its CaptchaBean as body data to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.CaptchaBean;

public class CaptchaReq extends HttpPostRequest<CaptchaBean> {
	/**
	 * Created empty, then filled field by field by CaptchaNetsouce.
	 */
	CaptchaBean bean = new CaptchaBean();
	@Override
	public CaptchaBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
