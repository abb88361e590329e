/*
 * Lists pending patient requests from the local patient table and lets the doctor accept or refuse
 * each one. Tapping a row opens an accept/refuse dialog. Accept leads to a group picker, which can
 * also create a group, and refuse leads to a reason input. Both paths end in request(), which
 * sends the decision and remembers it. onBack then updates the shared patient and group state in
 * the application and removes the row. The group list is fetched up front if the application has
 * none, since the picker needs it.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.db.patient.PatientListDao;
import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.manage.PatientRequestDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.GroupBean;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.net.source.relation.PatientRequestData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.AdapterInterface;
import com.pellevo.hospital.ui.adapter.PatientAddAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogImport;
import com.pellevo.hospital.ui.utile.dialog.DialogInterface;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.utile.dialog.GroupingDialog;
import com.pellevo.hospital.ui.utile.dialog.MoveGroupingDialog;

import java.util.List;

/**
 * 新的患者请求：同意时选择分组，拒绝时填写理由
 */
public class PatientAddActiivty extends ActionBarCommonrTitle implements AdapterInterface {

	private PatientAddAdapter adapter;
	private PatientRequestDataManager requestManager;
	private GroupManager groupManager;
	private Dialog dialog;
	private LoingUserBean user;
	private MoveGroupingDialog moveDialog;
	/** 正在处理的请求 */
	private DocPatientVo bean;
	/**
	 * The decision is copied in request() so onBack can apply it to bean once the server confirms.
	 */
	private String status, groupId, groupName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_add);
		setActionTtitle(R.string.patient_add_title);
		showBack();
		user = mainApplication.getLoginUser();
		dialog = DialogUtils.createWaitingDialog(this);
		requestManager = new PatientRequestDataManager(this);
		groupManager = new GroupManager(this);
		adapter = new PatientAddAdapter(this, this);
		((ListView) findViewById(R.id.patient_add_lv)).setAdapter(adapter);
		// Rows are the locally stored patients whose status is "0".
		adapter.setData(PatientListDao.getList("status", "0"));
		// 同意时要选择分组
		if (mainApplication.getGroupList() == null) {
			groupManager.setData_See(user.getDid() + "", user.getDocId() + "", user.getHosId());
		}
	}

	@Override
	public void OnClick(int index) {
		// Remembered for the dialogs and for onBack; a later tap replaces it.
		bean = adapter.list.get(index);
		final GroupingDialog chooseDialog = new GroupingDialog(this);
		chooseDialog.setData(getString(R.string.patient_add_title), "同意", "拒绝", new DialogInterface() {
			@Override
			public void onConfirm(Object obj) {
				chooseDialog.dismiss();
				showGroupDialog();
			}

			@Override
			public void onCancel(Object obj) {
				showRefuseDialog();
			}
		});
		chooseDialog.show();
		chooseDialog.ShowMsg(getString(R.string.patient_add_msg, bean.getHzxm()));
	}

	private void showGroupDialog() {
		moveDialog = new MoveGroupingDialog(this);
		// The picker reports a new group name through onConfirm and a chosen GroupBean through
		// onCancel.
		moveDialog.setData(mainApplication.getGroupList(), new DialogInterface() {
			@Override
			public void onConfirm(Object obj) {
				// 新建分组，成功后重新显示分组
				dialog.show();
				groupManager.setData_Add(user.getDid() + "", user.getDocId() + "", user.getHosId(), (String) obj);
			}

			@Override
			public void onCancel(Object obj) {
				GroupBean group = (GroupBean) obj;
				// Status "1" accepts the patient into the chosen group.
				request("1", group.getGroupId() + "", group.getGroupName(), null);
			}
		});
		moveDialog.show();
	}

	private void showRefuseDialog() {
		final DialogImport importDialog = new DialogImport(this);
		importDialog.setData(getString(R.string.patient_refuse_title), "确定", "取消", new DialogInterface() {
			@Override
			public void onConfirm(Object obj) {
				importDialog.dismiss();
				// Status "2" refuses with the typed reason and no group.
				request("2", null, null, (String) obj);
			}

			@Override
			public void onCancel(Object obj) {
			}
		});
		importDialog.show();
	}

	/**
	 * Sends the decision for the current bean with the doctor's did, docId and hosId. The status
	 * and group are stored first so onBack can apply them.
	 */
	private void request(String status, String groupId, String groupName, String reason) {
		this.status = status;
		this.groupId = groupId;
		this.groupName = groupName;
		dialog.show();
		requestManager.setData(user.getDid() + "", user.getDocId() + "", user.getHosId(),
				bean.getPatId() + "", status, groupId, reason);
		requestManager.doRequest();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			// On acceptance the group is set on bean, and the application is told of a group
			// change from null to groupId.
			bean.setStatus(status);
			if ("1".equals(status)) {
				bean.setGroupId(groupId);
				bean.setGroupName(groupName);
				mainApplication.setChangeGroup(null, groupId);
			}
			mainApplication.setChangePatientList(bean);
			// Removing the handled row leaves only unanswered requests in the list.
			adapter.list.remove(bean);
			adapter.notifyDataSetChanged();
			break;
		// The group list has come back, either from the initial load or after a group was added.
		// It is cached in the application, and if the picker is already open it is refilled and
		// shown again.
		case GroupManager.WHAT_GROUP_SUCCESS:
			List<GroupBean> list = ((GroupData) obj).data;
			mainApplication.setGroupList(list);
			if (moveDialog != null) {
				moveDialog.setData(list);
				moveDialog.showInit();
				moveDialog.show();
			}
			break;
		case GroupManager.WHAT_GROUP_FAILED:
			// A null result means there is no server message, so the generic reload tip is shown.
			ToastUtils.showToast(obj == null ? getString(R.string.common_reload_tip) : ((GroupData) obj).msg);
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((PatientRequestData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		default:
			break;
		}
	}
}
