/*
 * Sends did and modleType in a ScheduleModelListReq through setters. parseResp reads the reply as
 * an ObjectListResult of DocScheduleModle and keeps getDsmList, code, msg and succ in
 * ScheduleModelListData.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.DocScheduleModle;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class ScheduleModelListNetsouce extends
		AbstractNetSource<ScheduleModelListData, ScheduleModelListReq> {

	/**
	 * An unset did goes out as 0, and an unset modleType as null.
	 */
	public long did;
	/**
	 * 模板类型
	 */
	public String modleType;

	@Override
	protected ScheduleModelListReq getRequest() {
		ScheduleModelListReq req = new ScheduleModelListReq();
		req.bean.setDid(did);
		req.bean.setModleType(modleType);
		return req;
	}

	@Override
	protected ScheduleModelListData parseResp(byte[] resp) {
		ScheduleModelListData data = null;
		String json = new String(resp);
		// A null parse result returns null instead of an empty data object.
		ObjectListResult<DocScheduleModle> baseResult = JsonUtile.json2Obj(
				json, ObjectListResult.class, DocScheduleModle.class);
		if (baseResult != null) {
			data = new ScheduleModelListData();
			data.data = baseResult.getDsmList();
			data.code = baseResult.getCode();
			data.msg = baseResult.getMsg();
			data.succ = baseResult.isSucc();
		}
		return data;
	}

}
