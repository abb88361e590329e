/*
 * setData stores did, type and faceUrl on a ModperinfoNetsouce and sends nothing. doRequest sends
 * them, and the stored values remain on the source for any later doRequest.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.ModperinfoData;
import com.pellevo.hospital.net.source.account.ModperinfoNetsouce;

/**
 * 修改个人信息（头像）
 */
public class ModperinfoDataManager extends AbstractDataManager<ModperinfoData> {

	private ModperinfoNetsouce source = new ModperinfoNetsouce();

	public ModperinfoDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String did, String type, String faceUrl) {
		source.did = did;
		source.type = type;
		source.faceUrl = faceUrl;
	}

	public void doRequest() {
		source.doRequest();
	}
}
