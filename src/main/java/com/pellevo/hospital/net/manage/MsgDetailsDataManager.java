package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.MsgDetailsData;
import com.pellevo.hospital.net.source.msg.MsgDetailsNetsouce;

/**
 * 咨询详情，回复分页
 */
public class MsgDetailsDataManager extends AbstractDataManager<MsgDetailsData> {

	private MsgDetailsNetsouce source = new MsgDetailsNetsouce();

	public MsgDetailsDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
		source.page = 1;
	}

	public void setData(Long consultId) {
		source.consultId = consultId;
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
