/*
 * Publishes an article. getRequest sets title and content on a new EssayAddReq bean, and parseResp
 * decodes the JSON as an ObjectResult of GhArticle.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.GhArticle;
import com.pellevo.hospital.net.parameters.in.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 发表防滑推文章
 * 
 */
public class EssayAddNetsouce extends AbstractNetSource<EssayAddData, EssayAddReq> {

	public String ghArticleTitle;
	public String ghArticleContent;
	
	@Override
	protected EssayAddReq getRequest() {
		EssayAddReq req = new EssayAddReq();
		req.bean.setGhArticleContent(ghArticleContent);
		req.bean.setGhArticleTitle(ghArticleTitle);
		return req;
	}

	@Override
	protected EssayAddData parseResp(byte[] bytes) {
		EssayAddData data = null;
		String str = new String(bytes);
		ObjectResult<GhArticle> result = JsonUtile
				.json2Obj(str, ObjectResult.class,GhArticle.class);
		if (result != null) {
			data = new EssayAddData();
			// The created article is read from the result's obj field, whereas EssayDetailNetsouce
			// reads info.
			data.obj = result.getObj();

			data.msg = result.getMsg();
			data.code = result.getCode();
		}
		return data;
	}
}
