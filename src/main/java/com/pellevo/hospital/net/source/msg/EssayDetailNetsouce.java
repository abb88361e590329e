/*
 * Fetches one article by ghArticleId. getRequest sets the id on a new EssayDetailReq bean, and
 * parseResp decodes the JSON as an ObjectResult of GhArticle.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.GhArticle;
import com.pellevo.hospital.net.parameters.in.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 防滑推文章详情
 * 
 */
public class EssayDetailNetsouce extends AbstractNetSource<EssayDetailData, EssayDetailReq> {

	public String ghArticleId;
	
	@Override
	protected EssayDetailReq getRequest() {
		EssayDetailReq req = new EssayDetailReq();
		req.bean.setGhArticleId(ghArticleId);
		return req;
	}

	@Override
	protected EssayDetailData parseResp(byte[] bytes) {
		EssayDetailData data = null;
		String str = new String(bytes);
		ObjectResult<GhArticle> result = JsonUtile
				.json2Obj(str, ObjectResult.class,GhArticle.class);
		if (result != null) {
			data = new EssayDetailData();
			// The article is taken from the result's info field; a null parse result makes the
			// method return null.
			data.info = result.getInfo();

			data.code = result.getCode();
			data.msg = result.getMsg();
		}
		return data;
	}
}
