/*
 * Sends did and modleId in a new ScheduleModelReq and maps the returned template, its content
 * list, code and msg into ScheduleModelData.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.ScheduleModelResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class ScheduleModelNetsouce extends
		AbstractNetSource<ScheduleModelData, ScheduleModelReq> {

	/**
	 * A primitive long, so it is 0 when unset.
	 */
	public long did;
	public String modleId;

	@Override
	protected ScheduleModelReq getRequest() {
		ScheduleModelReq req = new ScheduleModelReq();
		req.bean.did = did;
		req.bean.modleId = modleId;
		return req;
	}

	@Override
	protected ScheduleModelData parseResp(byte[] resp) {
		ScheduleModelData data = null;
		String json = new String(resp);
		// Returns null if json2Obj yields null, and succ is not copied here.
		ScheduleModelResult baseResult = JsonUtile.json2Obj(json,ScheduleModelResult.class);
		if (baseResult != null) {
			data = new ScheduleModelData();
			data.dsm = baseResult.getDsm();
			data.dsmcList = baseResult.getDsmcList();
			data.code = baseResult.getCode();
			data.msg = baseResult.getMsg();
		}
		return data;
	}

}
