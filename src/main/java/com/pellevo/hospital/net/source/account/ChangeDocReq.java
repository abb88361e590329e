/*
 * POST request that sends its ChangeDocBean as body data to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ChangeDocBean;

public class ChangeDocReq extends HttpPostRequest<ChangeDocBean>{

	/**
	 * Created empty and filled by ChangeDocNetsouce.getRequest.
	 */
	ChangeDocBean bean=new ChangeDocBean();
	@Override
	public ChangeDocBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
