/*
 * Posts the same ResetCaseListBean type used for the case list to Constants.SEARVICE. Here
 * ScheduleListNetsouce fills it with patId, page, service and an optional limit.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ResetCaseListBean;

/**
 * 医生自定义，日程安排列表
 * <p>
 * service=appdocschedulelist
 * <p>
 * patId page
 * 
 *
 */
public class ScheduleListeReq extends HttpPostRequest<ResetCaseListBean> {

	ResetCaseListBean bean = new ResetCaseListBean();

	@Override
	public ResetCaseListBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
