/*
 * POST request to Constants.SEARVICE with a ScheduleModleBean body, filled directly by
 * ScheduleModelNetsouce and returned as the same instance by getData.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ScheduleModleBean;

public class ScheduleModelReq extends
		HttpPostRequest<ScheduleModleBean> {

	ScheduleModleBean bean = new ScheduleModleBean();

	@Override
	public ScheduleModleBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
