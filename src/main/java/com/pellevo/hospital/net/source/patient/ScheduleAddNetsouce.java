/*
 * Adds a schedule from a caller-supplied RequestScheduleAddBean and returns the DocSchedule list
 * read from the reply's dsList. No paging state is kept here, unlike the list sources.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.net.parameters.outs.RequestScheduleAddBean;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 医生自定义，日程安排
 * 
 *
 */
public class ScheduleAddNetsouce extends AbstractNetSource<ScheduleAddData, ScheduleAddReq> {

	public RequestScheduleAddBean bean;

	@Override
	protected ScheduleAddReq getRequest() {
		ScheduleAddReq request = new ScheduleAddReq();
		// Replaces the request's default bean with the caller's object itself; a null bean field
		// replaces it with null.
		request.bean = bean;
		return request;
	}

	@Override
	protected ScheduleAddData parseResp(byte[] b) {
		ScheduleAddData data = null;
		String simpleJsonString = new String(b);
		ObjectListResult<DocSchedule> result = JsonUtile.json2Obj(simpleJsonString, ObjectListResult.class,
				DocSchedule.class);
		if (result != null) {
			data = new ScheduleAddData();
			data.msg = result.getMsg();
			data.code = result.getCode();
			data.list = result.getDsList();

		}
		return data;
	}

}
