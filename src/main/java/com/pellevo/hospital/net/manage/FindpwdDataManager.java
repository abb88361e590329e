/*
 * Resets a forgotten password. setData stores the mobile number, the verification code and the new
 * password on the FindpwdNetsouce, and doRequest starts it. doRequest adds no data, so setData
 * must come first. Results return through the DataManagerListener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.FindpwdData;
import com.pellevo.hospital.net.source.account.FindpwdNetsouce;

/**
 * 找回密码
 */
public class FindpwdDataManager extends AbstractDataManager<FindpwdData> {

	private FindpwdNetsouce source = new FindpwdNetsouce();

	public FindpwdDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String mobileno, String captcha, String newpwd) {
		source.mobileno = mobileno;
		source.captcha = captcha;
		source.newpwd = newpwd;
	}

	public void doRequest() {
		source.doRequest();
	}
}
