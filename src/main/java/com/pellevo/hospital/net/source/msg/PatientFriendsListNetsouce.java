/*
 * Fetches one page of a friend list for the given did. getRequest copies did and page into a
 * PatientFriendsListReq. parseResp turns the JSON reply into PatientFriendsListData. parseResp
 * also stores the paginator flags in isNexPage and firstPage, so callers read them from this
 * object after a reply is parsed.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.Paginator;
import com.pellevo.hospital.net.parameters.in.PatientFriendsListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * Doc分组模块请求参数
 * 
 *
 */
public class PatientFriendsListNetsouce extends AbstractNetSource<PatientFriendsListData, PatientFriendsListReq> {

	public int page;// 请求页数据
	public long did;
	/**
	 * Set only by parseResp, and only when the reply has a paginator. Otherwise it keeps its value
	 * from an earlier reply, or false if none was parsed.
	 */
	public boolean isNexPage;
	public boolean firstPage;

	@Override
	protected PatientFriendsListReq getRequest() {
		PatientFriendsListReq request = new PatientFriendsListReq();
		request.bean.did = did;
		request.bean.page = page;
		return request;
	}

	@Override
	protected PatientFriendsListData parseResp(byte[] b) {
		PatientFriendsListData data = null;
		String simpleJsonString = new String(b);
		PatientFriendsListResult result = JsonUtile.json2Obj(simpleJsonString, PatientFriendsListResult.class);
		if (result != null) {
			data = new PatientFriendsListData();
			data.docPatFriend = result.getDocPatFriend();
			data.docPatient = result.getDocPatient();

			data.list = result.getList();
			data.code = result.getCode();
			data.msg = result.getMsg();

			Paginator paginator = result.getPaginator();
			if (paginator != null) {
				isNexPage = paginator.isHasNextPage();
				firstPage = paginator.isFirstPage();
			}
		}
		return data;
	}

}
