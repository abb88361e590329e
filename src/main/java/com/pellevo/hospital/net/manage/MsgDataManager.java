/*
 * Pages through consultations with one MsgListNetsouce. Both setData methods choose the list kind
 * and reset page to 1 without sending. doRequest copies the current page into the source before
 * sending, and the inherited resetPage, nextPage and nextPageBack move page.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.MsgListData;
import com.pellevo.hospital.net.source.msg.MsgListNetsouce;

/**
 * 咨询列表(分页)
 */
public class MsgDataManager extends PageDataManager<MsgListData> {

	private MsgListNetsouce source = new MsgListNetsouce();

	public MsgDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	/**
	 * 我的咨询 (deptId "") or 科室咨询 (the doctor's deptId), from page 1
	 */
	public void setDataMe(String did, String docId, String hosId, String deptId) {
		source.did = did;
		source.docId = docId;
		source.hosId = hosId;
		source.deptId = deptId;
		// setDataMe clears replyStatus here and setDataBack clears deptId, so switching list kinds
		// never sends both filters at once.
		source.replyStatus = null;
		page = 1;
	}

	/**
	 * 待回复 ("0") or 已回复 ("1"), from page 1
	 */
	public void setDataBack(String did, String docId, String hosId, String replyStatus) {
		source.did = did;
		source.docId = docId;
		source.hosId = hosId;
		source.deptId = null;
		source.replyStatus = replyStatus;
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
