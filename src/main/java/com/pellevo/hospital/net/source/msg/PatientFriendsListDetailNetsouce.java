/*
 * Fetches one patient friends circle post by postId. getRequest sets the id on a new
 * PatientFriendsListDetailReq bean, and parseResp decodes the JSON into a
 * PatientFriendsListDetailResult and copies list, info, code and msg.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.PatientFriendsListDetailResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 病友圈详情
 * 
 */
public class PatientFriendsListDetailNetsouce extends
		AbstractNetSource<PatientFriendsListDetailData, PatientFriendsListDetailReq> {

	/**
	 * A primitive long, so an id that was never set is copied to the bean as 0.
	 */
	public long postId;

	@Override
	protected PatientFriendsListDetailReq getRequest() {
		PatientFriendsListDetailReq req = new PatientFriendsListDetailReq();
		req.bean.postId = postId;
		return req;
	}

	@Override
	protected PatientFriendsListDetailData parseResp(byte[] bytes) {
		PatientFriendsListDetailData data = null;
		String str = new String(bytes);
		PatientFriendsListDetailResult result = JsonUtile
				.json2Obj(str, PatientFriendsListDetailResult.class);
		// A null parse result gives a null return.
		if (result != null) {
			data = new PatientFriendsListDetailData();
			data.list = result.getList();
			data.info=result.getInfo();
			data.code = result.getCode();
			data.msg = result.getMsg();
		}
		return data;
	}
}
