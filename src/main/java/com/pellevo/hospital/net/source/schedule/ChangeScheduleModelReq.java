/*
 * POST request to Constants.SEARVICE holding a ChangeScheduleModleBean; getData returns that
 * single instance, which ChangeScheduleModelNetsouce fills through its package-private fields.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ChangeScheduleModleBean;

public class ChangeScheduleModelReq extends
		HttpPostRequest<ChangeScheduleModleBean> {

	ChangeScheduleModleBean bean = new ChangeScheduleModleBean();

	@Override
	public ChangeScheduleModleBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
