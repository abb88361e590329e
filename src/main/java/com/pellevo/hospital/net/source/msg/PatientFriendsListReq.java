/*
 * Holds the bean that PatientFriendsListNetsouce fills with did and page, and posts it to the
 * shared Constants.SEARVICE URL.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.PatientFriendsListBean;

/**
 * Doc分组模块，获取分组人员列表模块请求参数
 * 
 *
 */
public class PatientFriendsListReq extends HttpPostRequest<PatientFriendsListBean> {

	/**
	 * Package-private so the source class in this package can set its fields directly.
	 */
	PatientFriendsListBean bean = new PatientFriendsListBean();

	@Override
	public PatientFriendsListBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
