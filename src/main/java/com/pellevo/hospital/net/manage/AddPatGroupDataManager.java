/*
 * Moves patients into a group. setData copies the doctor, hospital, group and comma-separated
 * patient ids onto the AddPatGroupNetsouce, and doRequest starts it. doRequest adds no data, so
 * setData must come first. The source reports back through the DataManagerListener set in the
 * constructor.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.group.AddPatGroupNetsouce;
import com.pellevo.hospital.net.source.group.GroupData;

/**
 * 患者加入分组（移动分组）
 */
public class AddPatGroupDataManager extends AbstractDataManager<GroupData> {

	private AddPatGroupNetsouce source = new AddPatGroupNetsouce();

	public AddPatGroupDataManager(DataManagerCallBack callback) {
		super(callback);
		source.setListener(new DataManagerListener());
	}

	/**
	 * patIds 多个患者以逗号分隔
	 */
	public void setData(String did, int docId, String hosId, String groupId, String patIds) {
		source.did = did;
		source.docId = docId;
		source.hosId = hosId;
		source.groupId = groupId;
		source.patIds = patIds;
	}

	public void doRequest() {
		source.doRequest();
	}
}
