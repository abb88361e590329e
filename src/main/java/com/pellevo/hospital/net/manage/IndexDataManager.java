/*
 * Holds the home-page parameters on an IndexNetsouce. setData only stores did, docId and hosId,
 * and nothing is sent until doRequest runs. Because the stored values stay on the source, a
 * refresh can call doRequest alone.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.index.IndexData;
import com.pellevo.hospital.net.source.index.IndexNetsouce;

/**
 * 主页信息
 */
public class IndexDataManager extends AbstractDataManager<IndexData> {

	private IndexNetsouce source = new IndexNetsouce();

	public IndexDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(long did, int docId, String hosId) {
		source.did = did;
		source.docId = docId;
		source.hosId = hosId;
	}

	public void doRequest() {
		source.doRequest();
	}
}
