/*
 * Copies the caller-set mobileno, type and ctype into a CaptchaReq bean and parses the response
 * into a CaptchaUserBean, whose code and msg also go into CaptchaData.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.CaptchaUserBean;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class CaptchaNetsouce extends AbstractNetSource<CaptchaData, CaptchaReq> {
	public String mobileno;
	public String type;
	public String ctype;

	@Override
	protected CaptchaReq getRequest() {
		CaptchaReq req = new CaptchaReq();
		req.bean.mobileno = mobileno;
		req.bean.type = type;
		req.bean.ctype=ctype;
		return req;
	}

	/**
	 * 网络下载后的数据处理方法
	 */
	@Override
	protected CaptchaData parseResp(byte[] arg) {
		CaptchaData data = null;
		String s = new String(arg);
		// The whole reply maps to CaptchaUserBean rather than an ObjectResult wrapper, so one
		// object is both payload and status source; a null parse gives null.
		CaptchaUserBean userBean = JsonUtile.json2Obj(s, CaptchaUserBean.class);
		if (userBean != null) {
			data = new CaptchaData();
			data.data = userBean;
			data.code = userBean.getCode();
			data.msg = userBean.getMsg();
		}
		return data;
	}
}
