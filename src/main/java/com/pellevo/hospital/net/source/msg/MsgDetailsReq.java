/*
 * POST request holding a ResetMsgDetailsBean; MsgDetailsNetsouce sets the consult id and page on
 * this package-visible bean before getData returns it.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ResetMsgDetailsBean;

public class MsgDetailsReq extends HttpPostRequest<ResetMsgDetailsBean> {

	ResetMsgDetailsBean bean = new ResetMsgDetailsBean();
	
	@Override
	public ResetMsgDetailsBean getData() {
		return bean;
	}
	
	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
