/*
 * Runs the patient-group service calls through a single GroupNetsouce. Each public method fills
 * the source's fields and calls doRequest immediately, so there is no separate send step. The
 * service string decides which operation that shared source performs. GroupListener wraps the
 * source's outcome, with its GroupData as obj, in a Message whose target is this manager.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.net.source.group.GroupNetsouce;

/**
 * 患者分组. Answers what=11 with GroupData on success and 12 on failure (GroupData, or null when
 * the network failed).
 */
public class GroupManager extends AbstractDataManager<GroupData> {

	public static final int WHAT_GROUP_SUCCESS = 11;
	public static final int WHAT_GROUP_FAILED = 12;

	private GroupNetsouce source = new GroupNetsouce();

	public GroupManager(DataManagerCallBack callback) {
		super(callback);
		// The listener is attached once here, and every request made through this manager reports
		// through it.
		source.setListener(new GroupListener());
	}

	/**
	 * 查看分组: requests at once.
	 */
	public void setData_See(String did, String docId, String hosId) {
		// This method writes only these four fields, so groupName, groupId and delGroupId keep
		// whatever an earlier add, update or delete left on the source.
		source.service = "appgrouplist";
		source.did = did;
		source.docId = docId;
		source.hosId = hosId;
		source.doRequest();
	}

	/**
	 * 新建分组: requests at once; the answer holds the doctor's groups.
	 */
	public void setData_Add(String did, String docId, String hosId, String groupName) {
		setData("appgroupadd", did, docId, hosId, groupName, null, null);
	}

	/**
	 * 修改分组名称: requests at once.
	 */
	public void setData_Update(String did, String docId, String hosId, String groupId, String groupName) {
		setData("appgroupupdate", did, docId, hosId, groupName, groupId, null);
	}

	/**
	 * 删除分组（组内患者移到未分组）: requests at once.
	 */
	public void setData_Delete(String did, String docId, String hosId, String groupId) {
		setData("appgroupdelete", did, docId, hosId, null, null, groupId);
	}

	/**
	 * Writes all seven fields, nulls included, so no value from a previous operation carries over.
	 * For example, setData_Delete(d, doc, hos, "5") sends groupName null, groupId null and
	 * delGroupId "5".
	 */
	private void setData(String service, String did, String docId, String hosId,
			String groupName, String groupId, String delGroupId) {
		source.service = service;
		source.did = did;
		source.docId = docId;
		source.hosId = hosId;
		source.groupName = groupName;
		source.groupId = groupId;
		source.delGroupId = delGroupId;
		source.doRequest();
	}

	class GroupListener extends DataManagerListener {

		@Override
		protected Message onSuccess(int state, GroupData t) {
			return Message.obtain(GroupManager.this, WHAT_GROUP_SUCCESS, t);
		}

		@Override
		protected Message onFailed(int state, GroupData t) {
			return Message.obtain(GroupManager.this, WHAT_GROUP_FAILED, t);
		}
	}
}
