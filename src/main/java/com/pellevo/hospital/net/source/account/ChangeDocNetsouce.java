/*
 * Sends did, docId, hosId, clientStr and token in a ChangeDocReq and parses a LoginResult into
 * LoginData, the same shape LoginNetsouce returns. When the reply carries docInfo, that record
 * also gets the token and type, and the token is stored globally as the doctor token.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.LoginResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class ChangeDocNetsouce extends AbstractNetSource<LoginData, ChangeDocReq>{

	public long did;
	public String clientStr;
	public String token;
	public int docId;
	public String hosId;
	@Override
	protected ChangeDocReq getRequest() {
		ChangeDocReq req = new ChangeDocReq();
		req.bean.did=did;
		req.bean.docId=docId;
		req.bean.hosId=hosId;
		// clientStr and token go through setters, unlike the direct field writes above.
		req.bean.setClientStr(clientStr);
		req.bean.setToken(token);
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
			data.did=loginResult.getDid();
			data.clientStr=loginResult.getClientStr();
			// Without docInfo no token is written anywhere, so the global doctor token keeps its
			// previous value.
			if (data.docInfo != null) {
				data.docInfo.setToken(loginResult.getToken());
				data.docInfo.setType(loginResult.getType());
				Constants.setTOKEN_DOC(loginResult.getToken());
			}
		}
		return data;
	}
}
