/*
 * POST request whose package-visible PatientFriendsListDetailBean receives postId directly from
 * the source; getData returns that bean, and getUrl returns the shared Constants.SEARVICE
 * endpoint, as the other requests here do.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.PatientFriendsListDetailBean;

public class PatientFriendsListDetailReq extends
		HttpPostRequest<PatientFriendsListDetailBean> {

	PatientFriendsListDetailBean bean = new PatientFriendsListDetailBean();

	@Override
	public PatientFriendsListDetailBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
