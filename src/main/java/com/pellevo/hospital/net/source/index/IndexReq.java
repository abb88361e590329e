/*
 * POST request for the home-page call; its bean is package-private so IndexNetsouce can fill it
 * directly, and getData hands out that same bean.
 */
package com.pellevo.hospital.net.source.index;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.IndexBean;

public class IndexReq extends HttpPostRequest<IndexBean> {

	IndexBean bean = new IndexBean();

	@Override
	public IndexBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
