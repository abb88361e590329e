/*
 * Builds an AppregisterReq from the caller-set appregisterBean and turns the response bytes into
 * AppregisterData, copying docInfo, code and msg from an ObjectResult.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.ObjectResult;
import com.pellevo.hospital.net.parameters.outs.AppregisterBean;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class AppregisterNetsouce extends AbstractNetSource<AppregisterData, AppregisterReq>{

	public AppregisterBean appregisterBean;
	@Override
	protected AppregisterReq getRequest() {
		AppregisterReq req = new AppregisterReq();
		// Replaces the request's own empty bean, so appregisterBean must be filled in before the
		// request is built.
		req.bean = appregisterBean;
		return req;
	}
	
	/**
	 * 网络下载后的数据处理方法
	 */
	@Override
	protected AppregisterData parseResp(byte[] arg) {
		AppregisterData data = null;
		// Decoded with the platform default charset.
		String s = new String(arg);
		ObjectResult<LoingUserBean> objectResult = JsonUtile.json2Obj(s,
				ObjectResult.class, LoingUserBean.class);
		// When parsing gives no result, null is returned.
		if (objectResult != null) {
			data = new AppregisterData();
			data.data = objectResult.getDocInfo();
			data.code = objectResult.getCode();
			data.msg = objectResult.getMsg();
		}
		return data;
	}
}
