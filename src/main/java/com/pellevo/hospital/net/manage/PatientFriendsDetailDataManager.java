/*
 * Fetches one community post with its replies. setData stores postId on the source and doRequest
 * sends it; the id stays stored, so repeated doRequest calls such as a refresh reuse it.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.PatientFriendsListDetailData;
import com.pellevo.hospital.net.source.msg.PatientFriendsListDetailNetsouce;

/**
 * 病友圈帖子详情及回复
 */
public class PatientFriendsDetailDataManager extends AbstractDataManager<PatientFriendsListDetailData> {

	private PatientFriendsListDetailNetsouce source = new PatientFriendsListDetailNetsouce();

	public PatientFriendsDetailDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(long postId) {
		source.postId = postId;
	}

	public void doRequest() {
		source.doRequest();
	}
}
