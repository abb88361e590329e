/*
 * Posts a ResetCaseListBean, filled by CaseListNetsouce with patId, isPage and page, to
 * Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ResetCaseListBean;

/**
 * 医生自定义，case列表
 * 
 *
 */
public class CasListeReq extends HttpPostRequest<ResetCaseListBean> {

	/**
	 * Same bean type that ScheduleListeReq sends.
	 */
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
