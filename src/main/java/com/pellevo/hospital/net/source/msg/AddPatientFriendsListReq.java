/*
 * POST request carrying an AddPatientFriendsListBean that is created with the request and is
 * package-visible, so the source can set its fields before getData returns it.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.AddPatientFriendsListBean;

public class AddPatientFriendsListReq extends HttpPostRequest<AddPatientFriendsListBean>{

	AddPatientFriendsListBean bean = new AddPatientFriendsListBean();
	
	@Override
	public AddPatientFriendsListBean getData() {
		return bean;
	}
	
	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
