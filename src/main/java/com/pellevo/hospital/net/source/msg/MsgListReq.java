/*
 * POST request holding a ResetMsgListBean that MsgListNetsouce fills with the filter and page
 * before getData returns it.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ResetMsgListBean;

public class MsgListReq extends HttpPostRequest<ResetMsgListBean> {

	ResetMsgListBean bean = new ResetMsgListBean();
	
	@Override
	public ResetMsgListBean getData() {
		return bean;
	}
	
	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
