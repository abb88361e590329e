/*
 * POST request to Constants.SEARVICE whose body is a ResetPatientListBean; getData returns the one
 * bean instance that PatientListNetsouce fills in getRequest.
 */
package com.pellevo.hospital.net.source.relation;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ResetPatientListBean;

public class PatientListReq extends HttpPostRequest<ResetPatientListBean> {

	ResetPatientListBean bean = new ResetPatientListBean();

	@Override
	public ResetPatientListBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
