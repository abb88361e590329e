/*
 * Pages through one doctor's articles with the page counter inherited from PageDataManager.
 * setData chooses the doctor and resets to page 1. Each doRequest copies the current page onto the
 * source before starting it.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.EssayListData;
import com.pellevo.hospital.net.source.msg.EssayListNetsouce;

/**
 * 医生的文章列表（分页）
 */
public class EssayListDataManager extends PageDataManager<EssayListData> {

	private EssayListNetsouce source = new EssayListNetsouce();

	public EssayListDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(Long ghDocinfoId) {
		source.ghDocinfoId = ghDocinfoId;
		// Choosing a doctor always restarts at page 1.
		page = 1;
	}

	public void doRequest() {
		// page is copied on every call, so a change to page between calls reaches the next
		// request.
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
