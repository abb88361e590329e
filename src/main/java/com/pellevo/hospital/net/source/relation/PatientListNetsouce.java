/*
 * Fetches the patient list: getRequest copies did, docId and hosId into a new PatientListReq, and
 * parseResp reads the reply as an ObjectListResult of DocPatientVo.
 */
package com.pellevo.hospital.net.source.relation;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class PatientListNetsouce extends
		AbstractNetSource<PatientListData, PatientListReq> {
	
	 /**
     * 医生ID
     */
    public String did;
    public String docId;
    public String hosId;

	@Override
	protected PatientListReq getRequest() {
		PatientListReq req = new PatientListReq();
		req.bean.setDid(did);
		req.bean.setDocId(docId);
		req.bean.setHosId(hosId);
		return req;
	}

	@Override
	protected PatientListData parseResp(byte[] resp) {
		PatientListData data = null;
		String json = new String(resp);
		// DocPatientVo.class is passed as the element type for the raw ObjectListResult class. The
		// list from getDocPatientVoList is stored by reference, succ is not set, and a null result
		// yields null.
		ObjectListResult<DocPatientVo> baseResult = JsonUtile.json2Obj(json, ObjectListResult.class,DocPatientVo.class);
		if (baseResult != null) {
			data = new PatientListData();
			data.code = baseResult.getCode();
			data.msg = baseResult.getMsg();
			data.docPatientVoList = baseResult.getDocPatientVoList();
		}
		return data;
	}

}
