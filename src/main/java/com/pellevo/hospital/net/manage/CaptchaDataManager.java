/*
 * Requests a verification code. setData stores the mobile number, type and ctype on the
 * CaptchaNetsouce, and doRequest starts it. doRequest adds no data, so setData must come first.
 * Results return through the DataManagerListener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.CaptchaData;
import com.pellevo.hospital.net.source.account.CaptchaNetsouce;

/**
 * 获取验证码
 */
public class CaptchaDataManager extends AbstractDataManager<CaptchaData> {

	private CaptchaNetsouce source = new CaptchaNetsouce();

	public CaptchaDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String mobileno, String type, String ctype) {
		source.mobileno = mobileno;
		source.type = type;
		source.ctype = ctype;
	}

	public void doRequest() {
		source.doRequest();
	}
}
