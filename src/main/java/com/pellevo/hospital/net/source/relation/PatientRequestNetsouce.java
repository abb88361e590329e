/*
 * Answers a relation request: getRequest copies all seven public fields, did through groupId, into
 * a new PatientRequestReq bean. parseResp then maps the JSON reply's msg and code into
 * PatientRequestData.
 */
package com.pellevo.hospital.net.source.relation;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.BaseResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 请求关系，同意或拒绝
 */
public class PatientRequestNetsouce extends
		AbstractNetSource<PatientRequestData, PatientRequestReq> {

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
    /**
     * 同意或拒绝
     */
    public String status;
    /**
     * 拒绝原因
     */
    public String reason;
    /**
	 * 分组id
	 */
	public String groupId;



	@Override
	protected PatientRequestReq getRequest() {
		// Fields are passed through without checks, so status, reason or groupId left unset are
		// sent as null.
		PatientRequestReq req = new PatientRequestReq();
		req.bean.setDid(did);
		req.bean.setDocId(docId);
		req.bean.setHosId(hosId);
		req.bean.setPatId(patId);
		req.bean.setStatus(status);
		req.bean.setReason(reason);
		req.bean.setGroupId(groupId);
		return req;
	}

	@Override
	protected PatientRequestData parseResp(byte[] resp) {
		PatientRequestData data = null;
		// A null parse result returns null, and succ is not copied.
		String json = new String(resp);
		BaseResult baseResult = JsonUtile.json2Obj(json,BaseResult.class);
		if (baseResult != null) {
			data = new PatientRequestData();
			data.msg = baseResult.getMsg();
			data.code = baseResult.getCode();
		}
		return data;
	}

}
