/*
 * POST request to Constants.SEARVICE carrying a ResetPatientDetailsBean. The bean field is
 * package-private so PatientDeleteNetsouce can fill it, and getData returns that same instance.
 */
package com.pellevo.hospital.net.source.relation;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ResetPatientDetailsBean;

/**
 * 移除关系
 */
public class PatientDeleteReq extends
		HttpPostRequest<ResetPatientDetailsBean> {

	ResetPatientDetailsBean bean = new ResetPatientDetailsBean();

	@Override
	public ResetPatientDetailsBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
