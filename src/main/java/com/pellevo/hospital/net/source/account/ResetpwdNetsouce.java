/*
 * Sends pwd, did and newpwd in a ResetpwdReq and parses the reply the same way as FindpwdNetsouce.
 * The ObjectResult payload, code, msg and succ fill a FindpwdData.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class ResetpwdNetsouce extends AbstractNetSource<FindpwdData, ResetpwdReq> {
	public String pwd;
	public String did;
	public String newpwd;

	@Override
	protected ResetpwdReq getRequest() {
		ResetpwdReq req = new ResetpwdReq();
		req.bean.pwd = pwd;
		req.bean.did = did;
		req.bean.newpwd = newpwd;
		return req;
	}

	/**
	 * 网络下载后的数据处理方法
	 */
	@Override
	protected FindpwdData parseResp(byte[] arg) {
		FindpwdData data = null;
		String s = new String(arg);
		ObjectResult<String> objectResult = JsonUtile.json2Obj(s,
				ObjectResult.class, String.class);
		// A null parse returns null, so callers must check before reading succ.
		if (objectResult != null) {
			data = new FindpwdData();
			data.data = objectResult.getDocInfo();
			data.code = objectResult.getCode();
			data.msg = objectResult.getMsg();
			data.succ=objectResult.isSucc();
		}
		return data;
	}
}
