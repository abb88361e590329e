/*
 * Pages through patients' ratings. setData stores the hospital and doctor ids and restarts at page
 * 1. doRequest copies the current page into the source before sending, and the inherited paging
 * methods move page between requests.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.UserRateData;
import com.pellevo.hospital.net.source.account.UserRateNetsouce;

/**
 * 患者评价(分页)
 */
public class UserRateDataManager extends PageDataManager<UserRateData> {

	private UserRateNetsouce source = new UserRateNetsouce();

	public UserRateDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	/** 从第一页开始 */
	public void setData(String hosId, long did, int docId) {
		source.hosId = hosId;
		source.did = did;
		source.docId = docId;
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
