/*
 * Login happens in two steps: setData stores the mobile number and password on the LoginNetsouce,
 * then doRequest sends them. Results come back through the DataManagerListener attached in the
 * constructor.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.LoginData;
import com.pellevo.hospital.net.source.account.LoginNetsouce;

/**
 * 登录
 */
public class LoginDataManager extends AbstractDataManager<LoginData> {

	private LoginNetsouce source = new LoginNetsouce();

	public LoginDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String mobileno, String pwd) {
		source.mobileno = mobileno;
		source.pwd = pwd;
	}

	public void doRequest() {
		source.doRequest();
	}
}
