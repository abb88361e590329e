/*
 * Loads a filtered page of consultations. getRequest copies did, docId, hosId, deptId,
 * replyStatus, type and page into a new MsgListReq bean, and parseResp decodes the JSON as an
 * ObjectListResult of UserConsultForm.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.net.parameters.in.Paginator;
import com.pellevo.hospital.net.parameters.in.UserConsultForm;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 咨询列表
 * 
 */
public class MsgListNetsouce extends AbstractNetSource<MsgListData, MsgListReq> {

	/**
	 * These filter strings go to the bean setters unchanged, null included.
	 */
	public String did;
	public String docId;
	public String hosId;
	public String deptId;
	public String replyStatus;
	public String type;
	public int page;
	
	/**
	 * parseResp writes these from the reply's paginator; when there is none, they keep the values
	 * from an earlier call.
	 */
	public boolean isNexPage;
	public boolean firstPage;
	
	@Override
	protected MsgListReq getRequest() {
		MsgListReq req = new MsgListReq();
		
		req.bean.setDid(did);
		req.bean.setDocId(docId);
		req.bean.setHosId(hosId);
		req.bean.setDeptId(deptId);
		req.bean.setReplyStatus(replyStatus);
		req.bean.setPage(page);
		req.bean.setType(type);
		return req;
	}

	@Override
	protected MsgListData parseResp(byte[] bytes) {
		MsgListData data = null;
		String str = new String(bytes);
		ObjectListResult<UserConsultForm> result = JsonUtile
				.json2Obj(str, ObjectListResult.class,UserConsultForm.class);
		if (result != null) {
			data = new MsgListData();

			data.msg = result.getMsg();
			data.code = result.getCode();
			data.list = result.getList();
			
			Paginator pagin=result.getPaginator();
			if(pagin!=null){
				isNexPage=pagin.isHasNextPage();
				firstPage=pagin.isFirstPage();
		  }
		}
	
		return data;
	}
}
