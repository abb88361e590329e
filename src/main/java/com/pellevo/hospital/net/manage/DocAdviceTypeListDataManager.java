/*
 * Fetches the advice types for a hospital department. setData stores hosId and deptId on the
 * DocAdviceTypeListNetsouce, and doRequest starts it. doRequest adds no data, so setData must come
 * first. Results return through the DataManagerListener registered in the constructor.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.advice.DocAdviceTypeListData;
import com.pellevo.hospital.net.source.advice.DocAdviceTypeListNetsouce;

/**
 * 医嘱类型列表
 */
public class DocAdviceTypeListDataManager extends AbstractDataManager<DocAdviceTypeListData> {

	private DocAdviceTypeListNetsouce source = new DocAdviceTypeListNetsouce();

	public DocAdviceTypeListDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(String hosId, String deptId) {
		source.hosId = hosId;
		source.deptId = deptId;
	}

	public void doRequest() {
		source.doRequest();
	}
}
