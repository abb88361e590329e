/*
 * POST request to Constants.SEARVICE with a ScheduleModleListBean body; getData returns the one
 * bean that ScheduleModelListNetsouce fills through setters.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ScheduleModleListBean;

public class ScheduleModelListReq extends HttpPostRequest<ScheduleModleListBean> {
	
	ScheduleModleListBean bean = new ScheduleModleListBean();

	@Override
	public ScheduleModleListBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
