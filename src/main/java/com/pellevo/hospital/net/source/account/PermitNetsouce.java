/*
 * Sends did and dLicenseUrl in a PermitReq and parses the reply directly into a CaptchaUserBean.
 * That bean serves as both the payload and the source of the code and msg copied into PermitData.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.CaptchaUserBean;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 类说明: 申请开通医生服务
 */

public class PermitNetsouce extends AbstractNetSource<PermitData, PermitReq>{

	public String did;
	public String dLicenseUrl;
	@Override
	protected PermitReq getRequest() {
		PermitReq req = new PermitReq();
		req.bean.setDid(did);
		req.bean.setdLicenseUrl(dLicenseUrl);
		return req;
	}
	/**
	 * 网络下载后的数据处理方法
	 */
	@Override
	protected PermitData parseResp(byte[] arg) {
		PermitData data = null;
		String s = new String(arg);
		// A null parse returns null rather than an empty PermitData.
		CaptchaUserBean userBean = JsonUtile.json2Obj(s, CaptchaUserBean.class);
		if (userBean != null) {
			data = new PermitData();
			data.data = userBean;
			data.code = userBean.getCode();
			data.msg = userBean.getMsg();
		}
		return data;
	}
}
