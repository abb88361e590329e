/*
 * Fetches one article by ghArticleId. setData stores the id on the EssayDetailNetsouce, and
 * doRequest starts it. doRequest adds no data, so setData must come first. Results return through
 * the DataManagerListener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.EssayDetailData;
import com.pellevo.hospital.net.source.msg.EssayDetailNetsouce;

/**
 * 文章详情
 */
public class EssayDetailDataManager extends AbstractDataManager<EssayDetailData> {

	private EssayDetailNetsouce source = new EssayDetailNetsouce();

	public EssayDetailDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String ghArticleId) {
		source.ghArticleId = ghArticleId;
	}

	public void doRequest() {
		source.doRequest();
	}
}
