/*
 * Carries the RequestAddListBean that AddPatientListNetsouce fills through setters, and posts it
 * to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.RequestAddListBean;

/**
 * 医生自定义，添加列表
 * 
 *
 */
public class AddPatientListReq extends HttpPostRequest<RequestAddListBean> {

	/**
	 * Created eagerly so callers can call its setters right after building the request.
	 */
	RequestAddListBean bean = new RequestAddListBean();

	@Override
	public RequestAddListBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
