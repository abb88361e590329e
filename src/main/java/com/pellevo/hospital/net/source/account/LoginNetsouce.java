/*
 * Sends mobileno and pwd in a LoginReq and parses a LoginResult into LoginData. The type value
 * decides where the token goes. For "1" it is set on docInfo and stored as the doctor token; for
 * "3" it is set on sysUser and stored as the admin token.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.LoginResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class LoginNetsouce extends AbstractNetSource<LoginData, LoginReq> {
	public String mobileno;
	public String pwd;

	@Override
	protected LoginReq getRequest() {
		LoginReq req = new LoginReq();
		req.bean.mobileno = mobileno;
		req.bean.pwd = pwd;
		return req;
	}

	/**
	 * 网络下载后的数据处理方法
	 */
	@Override
	protected LoginData parseResp(byte[] arg) {
		LoginData data = null;
		String s = new String(arg);
		LoginResult loginResult = JsonUtile.json2Obj(s, LoginResult.class);
		if (loginResult != null) {
			data = new LoginData();
			data.docInfo = loginResult.getDocInfo();
			data.sysUser = loginResult.getSysUser();
			data.yyysList = loginResult.getYyysList();
			data.code = loginResult.getCode();
			data.msg = loginResult.getMsg();
			data.type = loginResult.getType();
			// clientStr is not copied here, unlike in ChangeDocNetsouce.
			data.did=loginResult.getDid();
			// The literal is compared first, so a null type matches neither branch; any other
			// value, such as "2", likewise stores no token.
			if ("1".equals(data.type)) {
				data.docInfo.setToken(loginResult.getToken());
				data.docInfo.setType(loginResult.getType());
				Constants.setTOKEN_DOC(loginResult.getToken());
			}
			if ("3".equals(data.type)) {
				data.sysUser.setToken(loginResult.getToken());
				data.sysUser.setType(loginResult.getType());
				Constants.setTOKEN_AID(loginResult.getToken());
			}
		}
		return data;
	}
}
