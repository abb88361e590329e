package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;

/**
 * 分页列表的请求：页码在这里，doRequest 把当前页交给自己的请求
 */
public abstract class PageDataManager<T> extends AbstractDataManager<T> {

	protected int page = 1;

	public PageDataManager(DataManagerCallBack callback) {
		super(callback);
	}

	public abstract void doRequest();

	public void resetPage() {
		page = 1;
		doRequest();
	}

	public void nextPage() {
		page++;
		doRequest();
	}

	/**
	 * Undoes the step of nextPage after a failed load; the first page stays.
	 */
	public void nextPageBack() {
		if (page > 1) {
			page--;
		}
	}
}
