/*
 * Updates one entry of the add list by plusId, sending a status and a reason. It parses the reply
 * the same way AddPatientListNetsouce does, into the shared AddPatientListData. It keeps no paging
 * state, since the paginator is not read.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.HosAddres;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 医生自定义，修改添加
 * 
 *
 */
public class UpdateAddPatientListNetsouce extends AbstractNetSource<AddPatientListData, UpdateAddPatientListReq> {

	public int plusId;
	public String reason;
	public String pStatus;// 请求标识


	@Override
	protected UpdateAddPatientListReq getRequest() {
		UpdateAddPatientListReq request = new UpdateAddPatientListReq();
		request.bean.setPlusId(plusId);
		request.bean.setReason(reason);
		request.bean.setpStatus(pStatus);
		return request;
	}

	@Override
	protected AddPatientListData parseResp(byte[] b) {
		AddPatientListData data = null;
		String simpleJsonString = new String(b);
		ObjectListResult<HosAddres> result = JsonUtile.json2Obj(simpleJsonString, ObjectListResult.class,
				HosAddres.class);
		if (result != null) {
			data = new AddPatientListData();
			data.data = result.getList();

			data.code = result.getCode();
			data.msg = result.getMsg();
			// succ is copied as well as code and msg, matching AddPatientListNetsouce.
			data.succ=result.isSucc();

		}
		return data;
	}

}
