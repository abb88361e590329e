/*
 * Posts a ResetScheduleDeleteBean, filled through setters by ScheduleDeleteNetsouce, to
 * Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ResetScheduleDeleteBean;

/**
 * 医生自定义，日程安排删除 
 * scheduleId 日程ID 
 * pushDoc 推送给医生的删除提示
 * pushPat 推送给用户的删除提示
 * service 删除所用的service
 *
 */
public class ScheduleDeleteReq extends HttpPostRequest<ResetScheduleDeleteBean> {

	/**
	 * Created eagerly so the source's setter calls right after construction have a bean to write
	 * to.
	 */
	ResetScheduleDeleteBean bean = new ResetScheduleDeleteBean();

	@Override
	public ResetScheduleDeleteBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
