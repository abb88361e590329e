/*
 * POST request to Constants.SEARVICE with an AddSFBean body; getData returns the bean that
 * SFListNetsouce fills.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.AddSFBean;

public class SFListReq extends HttpPostRequest<AddSFBean> {
	
	AddSFBean bean = new AddSFBean();

	@Override
	public AddSFBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
