package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.MsgListData;
import com.pellevo.hospital.net.source.msg.MsgListNetsouce;

/**
 * 咨询列表(分页)
 */
public class MsgDataManager extends AbstractDataManager<MsgListData> {

	private MsgListNetsouce source = new MsgListNetsouce();

	public MsgDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
		source.page = 1;
	}

	/**
	 * 我的咨询 (deptId "") or 科室咨询 (the doctor's deptId), from page 1
	 */
	public void setDataMe(String did, String docId, String hosId, String deptId) {
		source.did = did;
		source.docId = docId;
		source.hosId = hosId;
		source.deptId = deptId;
		source.replyStatus = null;
		source.page = 1;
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
		source.page = 1;
	}

	public void doRequest() {
		source.doRequest();
	}

	public void resetPage() {
		source.page = 1;
		doRequest();
	}

	public void nextPage() {
		source.page++;
		doRequest();
	}

	/**
	 * Undoes the step of nextPage after a failed load; the first page stays.
	 */
	public void nextPageBack() {
		if (source.page > 1) {
			source.page--;
		}
	}

	public boolean isFirstPage() {
		return source.firstPage;
	}

	public boolean isNextPage() {
		return source.isNexPage;
	}
}
