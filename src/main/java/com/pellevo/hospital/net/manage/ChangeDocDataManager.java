/*
 * Switches to another account of the same doctor and answers with LoginData. setData stores the
 * did, docId, hospital and token on the ChangeDocNetsouce. The five-argument form also sends an
 * index, so the caller can tell which entry the reply belongs to. doRequest starts the source.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.LoginData;
import com.pellevo.hospital.net.source.account.ChangeDocNetsouce;

/**
 * 切换账号(医院)
 */
public class ChangeDocDataManager extends AbstractDataManager<LoginData> {

	private ChangeDocNetsouce source = new ChangeDocNetsouce();

	public ChangeDocDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(long did, int docId, String hosId, String token) {
		source.did = did;
		source.docId = docId;
		source.hosId = hosId;
		source.token = token;
		// Clearing clientStr keeps an index from an earlier five-argument call on this manager
		// from being sent again.
		source.clientStr = null;
	}

	/**
	 * index travels as clientStr and comes back in LoginData.clientStr.
	 */
	public void setData(long did, int docId, String hosId, String token, int index) {
		// The four-argument form runs first because it clears clientStr. The index is set after
		// it.
		setData(did, docId, hosId, token);
		source.clientStr = String.valueOf(index);
	}

	public void doRequest() {
		source.doRequest();
	}
}
