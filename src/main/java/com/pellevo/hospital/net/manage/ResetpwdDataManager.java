/*
 * Changes the password. setData stores the current password, did and new password on a
 * ResetpwdNetsouce, and doRequest sends them; the reply is typed as FindpwdData.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.FindpwdData;
import com.pellevo.hospital.net.source.account.ResetpwdNetsouce;

/**
 * 修改密码
 */
public class ResetpwdDataManager extends AbstractDataManager<FindpwdData> {

	private ResetpwdNetsouce source = new ResetpwdNetsouce();

	public ResetpwdDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String pwd, String did, String newpwd) {
		source.pwd = pwd;
		source.did = did;
		source.newpwd = newpwd;
	}

	public void doRequest() {
		source.doRequest();
	}
}
