/*
 * Sends did and modleId in a DeleteScheduleModelReq and reads the reply as a ScheduleModelResult.
 * It therefore yields the same ScheduleModelData shape as the add, change and single-template
 * calls.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.ScheduleModelResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class DeleteScheduleModelNetsouce extends
		AbstractNetSource<ScheduleModelData, DeleteScheduleModelReq> {

	public long did;
	public String modleId;

	@Override
	protected DeleteScheduleModelReq getRequest() {
		DeleteScheduleModelReq req = new DeleteScheduleModelReq();
		req.bean.did = did;
		req.bean.modleId = modleId;
		return req;
	}

	@Override
	protected ScheduleModelData parseResp(byte[] resp) {
		ScheduleModelData data = null;
		String json = new String(resp);
		// Returns null when json2Obj yields null; otherwise dsm, dsmcList, code and msg are copied
		// and succ is not.
		ScheduleModelResult baseResult = JsonUtile.json2Obj(json,
				ScheduleModelResult.class);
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
