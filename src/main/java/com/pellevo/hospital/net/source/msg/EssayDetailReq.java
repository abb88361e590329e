/*
 * POST request holding an EssayDetailBean; the field is package-visible so EssayDetailNetsouce can
 * set the article id before getData returns the same bean.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.EssayDetailBean;

public class EssayDetailReq extends HttpPostRequest<EssayDetailBean> {

	EssayDetailBean bean = new EssayDetailBean();
	
	@Override
	public EssayDetailBean getData() {
		return bean;
	}
	
	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
