/*
 * Posts a ResetCaseAddBean to Constants.SEARVICE. CasAddNetsouce overwrites the default bean with
 * its own in getRequest.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ResetCaseAddBean;

/**
 * 医生自定义，case设置
 * 
 *
 */
public class CasAddReq extends HttpPostRequest<ResetCaseAddBean> {

	ResetCaseAddBean bean = new ResetCaseAddBean();

	@Override
	public ResetCaseAddBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
