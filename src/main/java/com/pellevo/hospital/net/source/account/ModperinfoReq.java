/*
 * POST request that sends its ModperinfoBean as body data to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ModperinfoBean;

public class ModperinfoReq extends HttpPostRequest<ModperinfoBean> {
	/**
	 * Created empty and filled by ModperinfoNetsouce.getRequest.
	 */
	ModperinfoBean bean = new ModperinfoBean();
	@Override
	public ModperinfoBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
