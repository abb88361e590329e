/*
 * POST request holding an EssayAddBean that EssayAddNetsouce fills through setters before getData
 * returns it.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.EssayAddBean;

public class EssayAddReq  extends HttpPostRequest<EssayAddBean>{

	EssayAddBean bean = new EssayAddBean();
	
	@Override
	public EssayAddBean getData() {
		return bean;
	}
	
	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
