/*
 * Pages through community posts for one doctor. setData stores did and restarts at page 1, and
 * doRequest copies the current page into the source and sends. isFirstPage and isNextPage read the
 * source's paging flags.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.PatientFriendsListData;
import com.pellevo.hospital.net.source.msg.PatientFriendsListNetsouce;

/**
 * 病友圈帖子列表（分页）
 */
public class PatientFriendsListDataManager extends PageDataManager<PatientFriendsListData> {

	private PatientFriendsListNetsouce source = new PatientFriendsListNetsouce();

	public PatientFriendsListDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(long did) {
		source.did = did;
		page = 1;
	}

	public void doRequest() {
		source.page = page;
		source.doRequest();
	}

	public boolean isFirstPage() {
		return source.firstPage;
	}

	public boolean isNextPage() {
		return source.isNexPage;
	}
}
