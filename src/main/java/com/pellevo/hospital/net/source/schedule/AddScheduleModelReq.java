/*
 * POST request to Constants.SEARVICE with an AddScheduleModleBean body; the package-private bean
 * is filled directly by AddScheduleModelNetsouce and returned by getData.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.AddScheduleModleBean;

public class AddScheduleModelReq extends HttpPostRequest<AddScheduleModleBean> {

	AddScheduleModleBean bean = new AddScheduleModleBean();

	@Override
	public AddScheduleModleBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
