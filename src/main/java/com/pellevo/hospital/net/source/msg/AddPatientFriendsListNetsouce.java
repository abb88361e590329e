/*
 * Posts an entry to the patient friends circle. getRequest copies did, fid, title, content and
 * image into a new AddPatientFriendsListReq bean, and parseResp turns the JSON reply into a
 * PatientFriendsListData.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.PatientFriendsListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 播发条朋友圈
 * 
 */
public class AddPatientFriendsListNetsouce extends
		AbstractNetSource<PatientFriendsListData, AddPatientFriendsListReq> {

	public long did;
	public String postTitle;
	public String fid;
	public String postContent;
	public String postImg;

	@Override
	protected AddPatientFriendsListReq getRequest() {
		AddPatientFriendsListReq req = new AddPatientFriendsListReq();
		req.bean.did = did;
		req.bean.fid = fid;
		req.bean.postTitle = postTitle;
		req.bean.postContent = postContent;
		req.bean.postImg = postImg;
		return req;
	}

	@Override
	protected PatientFriendsListData parseResp(byte[] bytes) {
		PatientFriendsListData data = null;
		// Bytes are decoded with the platform default charset.
		String str = new String(bytes);
		PatientFriendsListResult result = JsonUtile
				.json2Obj(str, PatientFriendsListResult.class);
		// A null parse result yields null; otherwise the friend record, patient list and post list
		// are copied along with code and msg.
		if (result != null) {
			data = new PatientFriendsListData();
			data.docPatFriend = result.getDocPatFriend();
			data.docPatient = result.getDocPatient();
			data.list = result.getList();
			data.code = result.getCode();
			data.msg = result.getMsg();
		}
		return data;
	}
}
