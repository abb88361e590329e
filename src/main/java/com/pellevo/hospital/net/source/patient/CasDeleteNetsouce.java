/*
 * Deletes one case by mInfoId. getRequest sets the id on the request bean, and parseResp reads
 * only code and msg from a BaseResult reply into CasDeleteData.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.BaseResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 医生自定义，case删除
 * 
 *
 */
public class CasDeleteNetsouce extends AbstractNetSource<CasDeleteData, CasDeleteReq> {

	public String mInfoId;

	@Override
	protected CasDeleteReq getRequest() {
		CasDeleteReq request = new CasDeleteReq();
		request.bean.setmInfoId(mInfoId);
		return request;
	}

	@Override
	protected CasDeleteData parseResp(byte[] b) {
		CasDeleteData data = null;
		String simpleJsonString = new String(b);
		BaseResult result = JsonUtile.json2Obj(simpleJsonString, BaseResult.class);
		// A null parse result yields null data rather than an empty reply object.
		if (result != null) {
			data = new CasDeleteData();
			data.msg = result.getMsg();
			data.code = result.getCode();
		}
		return data;
	}

}
