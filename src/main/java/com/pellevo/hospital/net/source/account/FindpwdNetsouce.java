/*
 * Sends mobileno, captcha and newpwd in a FindpwdReq and reads the reply as an ObjectResult with a
 * String payload. The payload, code, msg and succ are then copied into FindpwdData.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class FindpwdNetsouce extends AbstractNetSource<FindpwdData, FindpwdReq> {
	public String mobileno;
	public String captcha;
	public String newpwd;

	@Override
	protected FindpwdReq getRequest() {
		FindpwdReq req = new FindpwdReq();
		req.bean.mobileno = mobileno;
		req.bean.captcha = captcha;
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
		// String.class is passed alongside the raw ObjectResult.class as the payload type, and the
		// assignment to ObjectResult<String> is unchecked.
		ObjectResult<String> objectResult = JsonUtile.json2Obj(s,
				ObjectResult.class, String.class);
		// A null parse leaves the result null, so callers must check before reading succ.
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
