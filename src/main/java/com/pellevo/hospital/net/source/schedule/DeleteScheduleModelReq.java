/*
 * POST request to Constants.SEARVICE whose body is a DeleteScheduleModleBean; the same bean
 * instance is filled by DeleteScheduleModelNetsouce and returned by getData.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.DeleteScheduleModleBean;

public class DeleteScheduleModelReq extends
		HttpPostRequest<DeleteScheduleModleBean> {

	DeleteScheduleModleBean bean = new DeleteScheduleModleBean();

	@Override
	public DeleteScheduleModleBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
