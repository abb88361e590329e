/*
 * Removes a relation by copying did, docId, hosId, patId and service into a new PatientDeleteReq
 * bean. parseResp then maps the JSON reply's msg and code into PatientDeleteData.
 */
package com.pellevo.hospital.net.source.relation;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.BaseResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 移除关系
 */
public class PatientDeleteNetsouce extends
		AbstractNetSource<PatientDeleteData, PatientDeleteReq> {

	/**
     *  医生ID
     */
    public String did;
    public String docId;
    public String hosId;
    /**
     * 患者ID
     */
    public String patId;
    public String service;

	@Override
	protected PatientDeleteReq getRequest() {
		// A new request is built on each call, so the fields are read at that moment, and any
		// field left unset is sent as null.
		PatientDeleteReq req = new PatientDeleteReq();
		req.bean.setDid(did);
		req.bean.setDocId(docId);
		req.bean.setHosId(hosId);
		req.bean.setPatId(patId);
		req.bean.setService(service);
		
		return req;
	}

	@Override
	protected PatientDeleteData parseResp(byte[] resp) {
		PatientDeleteData data = null;
		// Only msg and code are copied and succ is not set here; a null parse result makes the
		// method return null.
		String json = new String(resp);
		BaseResult baseResult = JsonUtile.json2Obj(json,BaseResult.class);
		if (baseResult != null) {
			data = new PatientDeleteData();
			data.msg = baseResult.getMsg();
			data.code = baseResult.getCode();
		}
		return data;
	}

}
