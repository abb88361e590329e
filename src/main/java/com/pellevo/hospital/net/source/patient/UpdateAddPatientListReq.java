/*
 * Posts an UpdateAddListBean, which UpdateAddPatientListNetsouce fills with plusId, reason and
 * pStatus through setters, to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.UpdateAddListBean;

/**
 * 医生自定义，修改添加 plusId 自定义添加表中的plusId
 * pStatus 标记状态 reason 驳回理由
 * 
 *
 */
public class UpdateAddPatientListReq extends HttpPostRequest<UpdateAddListBean> {

	/**
	 * Created eagerly because the source calls its setters right after construction.
	 */
	UpdateAddListBean bean = new UpdateAddListBean();

	@Override
	public UpdateAddListBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
