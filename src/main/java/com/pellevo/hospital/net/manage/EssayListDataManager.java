package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.EssayListData;
import com.pellevo.hospital.net.source.msg.EssayListNetsouce;

/**
 * 医生的文章列表（分页）
 */
public class EssayListDataManager extends AbstractDataManager<EssayListData> {

	private EssayListNetsouce source = new EssayListNetsouce();

	public EssayListDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
		source.page = 1;
	}

	public void setData(Long ghDocinfoId) {
		source.ghDocinfoId = ghDocinfoId;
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

	/** 加载更多失败时退回一页 */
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
