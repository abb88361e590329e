/*
 * POST request that sends its SeeDocBean as body data to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.SeeDocBean;

public class SeeDocReq extends HttpPostRequest<SeeDocBean> {
	/**
	 * Created empty and filled by SeeDocNetsouce.
	 */
	SeeDocBean bean = new SeeDocBean();
	@Override
	public SeeDocBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}


}
