/*
 * Posts a RequestScheduleAddBean to Constants.SEARVICE. ScheduleAddNetsouce overwrites the default
 * bean in getRequest before returning the request.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.RequestScheduleAddBean;

/**
 * 医生自定义，日程安排
 * 
 *
 */
public class ScheduleAddReq extends HttpPostRequest<RequestScheduleAddBean> {

	/**
	 * Default instance, replaced by ScheduleAddNetsouce.getRequest.
	 */
	RequestScheduleAddBean bean = new RequestScheduleAddBean();

	@Override
	public RequestScheduleAddBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
