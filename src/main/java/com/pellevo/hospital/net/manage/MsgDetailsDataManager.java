/*
 * Loads one consultation and its replies page by page. setData picks the consultation and resets
 * page to 1. doRequest copies page into the source before sending, and isFirstPage and isNextPage
 * read the source's paging flags.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.MsgDetailsData;
import com.pellevo.hospital.net.source.msg.MsgDetailsNetsouce;

/**
 * 咨询详情，回复分页
 */
public class MsgDetailsDataManager extends PageDataManager<MsgDetailsData> {

	private MsgDetailsNetsouce source = new MsgDetailsNetsouce();

	public MsgDetailsDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(Long consultId) {
		source.consultId = consultId;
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
