/*
 * Posts a LoginBean to Constants.SEARVICE; PatientGroupNetsouce writes mobileno and pwd straight
 * into its fields.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.LoginBean;

/**
 * 联络组登录
 * <p>
 * 参数：mobileno 手机号码、pwd 密码
 * 
 *
 */
public class PatientGroupReq extends HttpPostRequest<LoginBean> {

	LoginBean bean = new LoginBean();

	@Override
	public LoginBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
