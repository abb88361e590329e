/*
 * POST request for the private-chat list; DialogueNetsouce replaces the package-visible bean field
 * with its own, and getData returns whichever bean is held at that point.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ResetDialogueListBean;

public class DialogueReq extends HttpPostRequest<ResetDialogueListBean> {

	ResetDialogueListBean bean = new ResetDialogueListBean();
	
	@Override
	public ResetDialogueListBean getData() {
		return bean;
	}
	
	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
