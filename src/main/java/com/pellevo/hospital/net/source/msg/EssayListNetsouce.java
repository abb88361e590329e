/*
 * Loads a page of articles for a doctor id. getRequest copies page and ghDocinfoId into a new
 * EssayListReq bean, and parseResp decodes the JSON as an ObjectListResult of GhArticle and stores
 * the list in an EssayListData.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.GhArticle;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.net.parameters.in.Paginator;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 防滑推列表
 * 
 */
public class EssayListNetsouce extends AbstractNetSource<EssayListData, EssayListReq> {

	public int page;
	public Long ghDocinfoId;
	/**
	 * parseResp sets these flags from the reply's paginator; they stay unchanged when the reply
	 * carries none, so they can still reflect an earlier page.
	 */
	public boolean isNexPage;
	public boolean firstPage;
	
	@Override
	protected EssayListReq getRequest() {
		EssayListReq req = new EssayListReq();
		req.bean.setPage(page);
		req.bean.setGhDocinfoId(ghDocinfoId);
		return req;
	}

	@Override
	protected EssayListData parseResp(byte[] bytes) {
		EssayListData data = null;
		String str = new String(bytes);
		ObjectListResult<GhArticle> result = JsonUtile
				.json2Obj(str, ObjectListResult.class,GhArticle.class);
		if (result != null) {
			data = new EssayListData();
			data.data = result.getList();

			data.code = result.getCode();
			data.msg = result.getMsg();
			// succ is copied here along with code and msg.
			data.succ = result.isSucc();

			Paginator pagin = result.getPaginator();
			if (pagin != null) {
				isNexPage = pagin.isHasNextPage();
				firstPage = pagin.isFirstPage();
			}
		}
		return data;
	}
}
