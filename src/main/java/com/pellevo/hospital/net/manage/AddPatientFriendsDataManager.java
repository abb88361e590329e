/*
 * Posts to the patient community. setData copies the poster id, the forum id, the title, the
 * content and the image field onto the AddPatientFriendsListNetsouce, and doRequest starts it.
 * doRequest adds no data of its own, so setData must come first. Results return through the
 * DataManagerListener.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.AddPatientFriendsListNetsouce;
import com.pellevo.hospital.net.source.msg.PatientFriendsListData;

/**
 * 病友圈发帖
 */
public class AddPatientFriendsDataManager extends AbstractDataManager<PatientFriendsListData> {

	private AddPatientFriendsListNetsouce source = new AddPatientFriendsListNetsouce();

	public AddPatientFriendsDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	public void setData(long did, String fid, String postTitle, String postContent, String postImg) {
		source.did = did;
		source.fid = fid;
		source.postTitle = postTitle;
		source.postContent = postContent;
		source.postImg = postImg;
	}

	public void doRequest() {
		source.doRequest();
	}
}
