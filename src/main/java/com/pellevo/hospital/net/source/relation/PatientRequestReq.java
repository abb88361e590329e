/*
 * POST request to Constants.SEARVICE with a ResetPatientBean body. getData returns the same bean
 * each time, so edits made to it after getRequest still reach it.
 */
package com.pellevo.hospital.net.source.relation;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ResetPatientBean;

/**
 * 请求关系，同意或拒绝
 */
public class PatientRequestReq extends HttpPostRequest<ResetPatientBean> {
	
	ResetPatientBean bean = new ResetPatientBean();

	@Override
	public ResetPatientBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
