/*
 * Fetches home-page information. getRequest copies did, docId and hosId into a new IndexReq, and
 * parseResp decodes the JSON reply as an IndexResult and moves its parts into an IndexData.
 */
package com.pellevo.hospital.net.source.index;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.IndexResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 
 * 主页信息
 * 
 */
public class IndexNetsouce extends AbstractNetSource<IndexData, IndexReq> {

	public long did;
	public int docId;
	public String hosId;

	@Override
	protected IndexReq getRequest() {

		IndexReq req = new IndexReq();

		req.bean.did = did;
		req.bean.docId = docId;
		req.bean.hosId = hosId;

		return req;
	}

	@Override
	protected IndexData parseResp(byte[] bytes) {
		IndexData data = null;
		// No charset is passed, so the bytes are decoded with the platform default charset.
		String str = new String(bytes);
		IndexResult result = JsonUtile.json2Obj(str,
				IndexResult.class);
		// When json2Obj gives null, data stays null and null is returned.
		if (result != null) {
			data = new IndexData();
			data.yyys = result.getYyys();
			data.dsList = result.getDsList();
			data.umList = result.getUmList();

			data.code = result.getCode();
			data.msg = result.getMsg();
		}
		return data;
	}
}
