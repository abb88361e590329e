/*
 * Sends one numeric did in a SeeDocReq and parses an ObjectResult<LoingUserBean> into SeeDocData
 * with payload, code, msg and succ. The record is returned as received, with no token or type
 * copied onto it.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class SeeDocNetsouce extends AbstractNetSource<SeeDocData, SeeDocReq>{

	/**
	 * Primitive long, so it is 0 unless set before the request is built.
	 */
	public long did;
	@Override
	protected SeeDocReq getRequest() {
		SeeDocReq req = new SeeDocReq();
		req.bean.did=this.did;
		return req;
	}
	/**
	 * 网络下载后的数据处理方法
	 */
	@Override
	protected SeeDocData parseResp(byte[] arg) {
		SeeDocData data = null;
		String s = new String(arg);
		ObjectResult<LoingUserBean> objectResult = JsonUtile.json2Obj(s,
				ObjectResult.class, LoingUserBean.class);
		if (objectResult != null) {
			data = new SeeDocData();
			data.data = objectResult.getDocInfo();
			data.code = objectResult.getCode();
			data.msg = objectResult.getMsg();
			data.succ=objectResult.isSucc();
		}
		return data;
	}

}
