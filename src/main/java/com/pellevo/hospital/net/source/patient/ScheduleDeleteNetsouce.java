/*
 * Deletes a schedule. getRequest copies scheduleId, both push texts and the service name into the
 * bean. parseResp decodes an ObjectResult of DocSchedule and copies msg, code and ds into
 * ScheduleDeleteData.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.parameters.in.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 医生自定义，日程安排删除
 * 
 *
 */
public class ScheduleDeleteNetsouce extends AbstractNetSource<ScheduleDeleteData, ScheduleDeleteReq> {

	public String scheduleId;// 日程ID
	public String pushDoc;// 推送给医生的删除提示
	public String pushPat;// 推送给用户的删除提示
	/**
	 * Unlike ScheduleListNetsouce, this source does not fix the service name; the caller supplies
	 * it.
	 */
	public String service;// 删除所用的service

	@Override
	protected ScheduleDeleteReq getRequest() {
		ScheduleDeleteReq request = new ScheduleDeleteReq();
		request.bean.setScheduleId(scheduleId);
		request.bean.setPushDoc(pushDoc);
		request.bean.setPushPat(pushPat);
		request.bean.setService(service);
		return request;
	}

	@Override
	protected ScheduleDeleteData parseResp(byte[] b) {
		ScheduleDeleteData data = null;
		String simpleJsonString = new String(b);
		ObjectResult<DocSchedule> result = JsonUtile.json2Obj(simpleJsonString, ObjectResult.class,
				DocSchedule.class);
		// A null parse result gives null data; there is no paging state for this call.
		if (result != null) {
			data = new ScheduleDeleteData();
			data.msg = result.getMsg();
			data.code = result.getCode();
			data.docSchedule = result.getDs();

		}
		return data;
	}

}
