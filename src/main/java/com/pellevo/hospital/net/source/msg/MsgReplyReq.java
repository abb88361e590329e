/*
 * POST request holding a ResetMsgReplyBean that MsgReplyNetsouce fills through setters before
 * getData returns it.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ResetMsgReplyBean;

public class MsgReplyReq extends HttpPostRequest<ResetMsgReplyBean> {

	ResetMsgReplyBean bean = new ResetMsgReplyBean();
	
	@Override
	public ResetMsgReplyBean getData() {
		return bean;
	}
	
	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
