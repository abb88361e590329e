/*
 * Sends did, type and faceUrl in a ModperinfoReq and parses an ObjectResult<LoingUserBean> into
 * ModperinfoData. The token and type carried on the wrapper are copied onto the returned user
 * record, but no global token is updated, unlike login.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class ModperinfoNetsouce extends AbstractNetSource<ModperinfoData, ModperinfoReq>{

	public String did;
	public String type;
	public String faceUrl;
	@Override
	protected ModperinfoReq getRequest() {
		ModperinfoReq req = new ModperinfoReq();
		req.bean.did=did;
		req.bean.type=type;
		req.bean.faceUrl=faceUrl;
		return req;
	}
	/**
	 * 网络下载后的数据处理方法
	 */
	@Override
	protected ModperinfoData parseResp(byte[] arg) {
		ModperinfoData data = null;
		String s = new String(arg);
		ObjectResult<LoingUserBean> objectResult = JsonUtile.json2Obj(s,
				ObjectResult.class, LoingUserBean.class);
		if (objectResult != null) {
			data = new ModperinfoData();
			data.data = objectResult.getDocInfo();
			data.code = objectResult.getCode();
			data.msg = objectResult.getMsg();
			// Guarded so that a reply without a user record still yields code and msg.
			if (data.data != null) {
				data.data.setToken(objectResult.getToken());
				data.data.setType(objectResult.getType());
			}
		}
		return data;
	}

}
