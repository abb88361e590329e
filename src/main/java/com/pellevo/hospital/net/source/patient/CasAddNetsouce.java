/*
 * Sends a case-setting request built from a caller-supplied ResetCaseAddBean and returns the
 * UserMedicalInfoVo from the reply. getRequest replaces the request's default bean with this
 * field, so a null bean here replaces it with null.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.ObjectResult;
import com.pellevo.hospital.net.parameters.in.UserMedicalInfoVo;
import com.pellevo.hospital.net.parameters.outs.ResetCaseAddBean;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 医生自定义，case设置
 * 
 *
 */
public class CasAddNetsouce extends AbstractNetSource<CasAddData, CasAddReq> {

	public ResetCaseAddBean bean;

	@Override
	protected CasAddReq getRequest() {
		CasAddReq request = new CasAddReq();
		// The caller's bean object itself is handed over, so later edits to it also change this
		// request.
		request.bean = bean;
		return request;
	}

	@Override
	protected CasAddData parseResp(byte[] b) {
		CasAddData data = null;
		String simpleJsonString = new String(b);
		ObjectResult<UserMedicalInfoVo> result = JsonUtile.json2Obj(simpleJsonString, ObjectResult.class,
				UserMedicalInfoVo.class);
		if (result != null) {
			data = new CasAddData();
			data.msg = result.getMsg();
			data.code = result.getCode();
			data.data = result.getuMed();

		}
		return data;
	}

}
