/*
 * Sends did, modleId, modleName and dsmcList in a new ChangeScheduleModelReq, a request shaped
 * like the add call plus modleId. parseResp maps the reply's dsm, dsmcList, code and msg into
 * ScheduleModelData.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.DocScheduleModleContent;
import com.pellevo.hospital.net.parameters.in.ScheduleModelResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

import java.util.List;

public class ChangeScheduleModelNetsouce extends
		AbstractNetSource<ScheduleModelData, ChangeScheduleModelReq> {

	/**
	 * An unset did is sent as 0.
	 */
	public long did;
	public String modleId;
	public String modleName;
	public List<DocScheduleModleContent> dsmcList;

	@Override
	protected ChangeScheduleModelReq getRequest() {
		ChangeScheduleModelReq req = new ChangeScheduleModelReq();
		req.bean.did = did;
		req.bean.modleId = modleId;
		req.bean.modleName = modleName;
		req.bean.dsmcList = dsmcList;
		return req;
	}

	@Override
	protected ScheduleModelData parseResp(byte[] resp) {
		ScheduleModelData data = null;
		String json = new String(resp);
		// Same parse as the add and delete calls: a null result returns null, and succ is left
		// unset.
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
