/*
 * Loads a page of replies for one consultation. getRequest sets consultId and page on a new
 * MsgDetailsReq bean, and parseResp decodes the JSON into a ConsultListDetailResult and copies the
 * replies and the consultation form.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.ConsultListDetailResult;
import com.pellevo.hospital.net.parameters.in.Paginator;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 咨询详情
 * 
 */
public class MsgDetailsNetsouce extends AbstractNetSource<MsgDetailsData, MsgDetailsReq> {

	public Long consultId;
	public int page;
	
	/**
	 * parseResp writes these paging flags from the reply's paginator; with no paginator they keep
	 * their previous values.
	 */
	public boolean isNexPage;
	public boolean firstPage;
	
	@Override
	protected MsgDetailsReq getRequest() {
		MsgDetailsReq req = new MsgDetailsReq();
		req.bean.setConsultId(consultId);
		req.bean.setPage(page);
		return req;
	}

	@Override
	protected MsgDetailsData parseResp(byte[] bytes) {
		MsgDetailsData data = null;
		String str = new String(bytes);
		ConsultListDetailResult result = JsonUtile
				.json2Obj(str, ConsultListDetailResult.class);
		// A null parse result leaves data null and the paging flags untouched.
		if (result != null) {
			data = new MsgDetailsData();

			data.msg = result.getMsg();
			data.code = result.getCode();
			
			data.list = result.getList();
			data.userConsultForm = result.getUserConsultForm();

			Paginator pagin=result.getPaginator();
			if(pagin!=null){
				isNexPage=pagin.isHasNextPage();
				firstPage=pagin.isFirstPage();
		  }
		}
	
		return data;
	}
}
