/*
 * Requests one page of schedules for patId, always with service appdocschedulelist, and decodes
 * the reply as an ObjectListResult of DocSchedule. Paging flags from the reply are stored on this
 * object, while msg, code and list go into ScheduleListData.
 */
package com.pellevo.hospital.net.source.patient;

import android.text.TextUtils;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.net.parameters.in.Paginator;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 医生自定义,日程列表
 * 
 *
 */
public class ScheduleListNetsouce extends AbstractNetSource<ScheduleListData, ScheduleListeReq> {

	public int page;// 请求页数据
	public String limit;
	public Long patId;
	public boolean isNexPage;
	public boolean firstPage;

	@Override
	protected ScheduleListeReq getRequest() {
		ScheduleListeReq request = new ScheduleListeReq();
		request.bean.setPatId(patId);
		request.bean.setPage(page);
		request.bean.setService("appdocschedulelist");
		// limit is sent only when non-empty; with null or "" the bean keeps whatever limit it was
		// created with.
		if(!TextUtils.isEmpty(limit)){
			request.bean.setLimit(limit);
		}
		return request;
	}

	@Override
	protected ScheduleListData parseResp(byte[] b) {
		ScheduleListData data = null;
		String simpleJsonString = new String(b);
		ObjectListResult<DocSchedule> result = JsonUtile.json2Obj(simpleJsonString, ObjectListResult.class,
				DocSchedule.class);
		if (result != null) {
			data = new ScheduleListData();
			data.msg = result.getMsg();
			data.code = result.getCode();
			data.list = result.getList();

			Paginator paginator = result.getPaginator();
			// Without a paginator the flags keep their earlier values.
			if (paginator != null) {
				isNexPage = paginator.isHasNextPage();
				firstPage = paginator.isFirstPage();
			}
		}

		return data;
	}

}
