/*
 * Holds the ResetCaseDeleteBean that CasDeleteNetsouce fills with mInfoId, and posts it to
 * Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ResetCaseDeleteBean;

/**
 * 医生自定义，case删除 mInfoId
 * 
 *
 */
public class CasDeleteReq extends HttpPostRequest<ResetCaseDeleteBean> {

	/**
	 * Package-private field written directly by the source class in this package.
	 */
	ResetCaseDeleteBean bean = new ResetCaseDeleteBean();

	@Override
	public ResetCaseDeleteBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
