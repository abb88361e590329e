/*
 * Publishes an article. setData stores the title and content on the EssayAddNetsouce, and
 * doRequest starts it. The result comes back through the DataManagerListener registered in the
 * constructor. doRequest adds no data of its own, so setData must come first.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.EssayAddData;
import com.pellevo.hospital.net.source.msg.EssayAddNetsouce;

/**
 * 发表文章
 */
public class AddEssayManager extends AbstractDataManager<EssayAddData> {

	private EssayAddNetsouce source = new EssayAddNetsouce();

	public AddEssayManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String ghArticleTitle, String ghArticleContent) {
		source.ghArticleTitle = ghArticleTitle;
		source.ghArticleContent = ghArticleContent;
	}

	public void doRequest() {
		source.doRequest();
	}
}
