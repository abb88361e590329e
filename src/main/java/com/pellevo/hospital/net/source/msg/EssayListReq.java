/*
 * POST request holding a RequestEssayListBean that EssayListNetsouce fills with the page and
 * doctor id; getData returns that same package-visible bean.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.RequestEssayListBean;

public class EssayListReq  extends HttpPostRequest<RequestEssayListBean>{

	RequestEssayListBean bean = new RequestEssayListBean();
	
	@Override
	public RequestEssayListBean getData() {
		return bean;
	}
	
	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
