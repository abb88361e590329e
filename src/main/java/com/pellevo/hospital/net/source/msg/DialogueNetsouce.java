/*
 * Loads a page of private-chat messages. getRequest puts the caller-set bean into a new
 * DialogueReq, and parseResp decodes the JSON as an ObjectListResult of UserMessageVo, copying the
 * messages and clientStr into a DialogueData.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.net.parameters.in.Paginator;
import com.pellevo.hospital.net.parameters.in.UserMessageVo;
import com.pellevo.hospital.net.parameters.outs.ResetDialogueListBean;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 私聊
 * 
 */
public class DialogueNetsouce extends AbstractNetSource<DialogueData, DialogueReq> {

	public ResetDialogueListBean bean;
	
	/**
	 * parseResp sets these paging flags from the reply's paginator; when the reply has no
	 * paginator they keep the values from the previous call.
	 */
	public boolean isNexPage;
	public boolean firstPage;
	
	@Override
	protected DialogueReq getRequest() {
		
		DialogueReq req = new DialogueReq();
		// This replaces the request's own new bean with this reference, so the request sends
		// whatever object the caller assigned to bean.
		req.bean = bean;
		return req;
	}

	@Override
	protected DialogueData parseResp(byte[] bytes) {
		DialogueData data = null;
		String str = new String(bytes);
		ObjectListResult<UserMessageVo> result = JsonUtile
				.json2Obj(str, ObjectListResult.class,UserMessageVo.class);
		if (result != null) {
			data = new DialogueData();

			data.msg = result.getMsg();
			data.code = result.getCode();
			
			data.list = result.getList();
			data.clientStr= result.getClientStr();

			Paginator pagin=result.getPaginator();
			if(pagin!=null){
				isNexPage=pagin.isHasNextPage();
				firstPage=pagin.isFirstPage();
		  }
		}
	
		return data;
	}
}
