/*
 * Shows the logged-in doctor's patient groups in a list and lets the doctor create a new group
 * through a naming dialog. onCreate builds the views and passes the doctor's ids to groupManager.
 * onBack receives the group list, stores it in mainApplication and fills the adapter. onResume
 * redraws from that stored list when another screen has set MainApplication.groupIsChange.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.parameters.in.GroupBean;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.GroupingAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogInterface;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.utile.dialog.GroupingDialog;

import java.util.List;

/**
 * 分组查看：医生的分组列表，可新建分组
 */
public class PatientGroupingActiivty extends ActionBarCommonrTitle {

	private GroupingAdapter adapter;
	private GroupManager groupManager;
	private LoingUserBean user;
	private Dialog dialog;
	private GroupingDialog groupingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The wait view is turned off only in the WHAT_GROUP_SUCCESS branch of onBack.
		showWait(true);
		setContentView(R.layout.activity_patient_grouping);
		setActionTtitle(R.string.patient_grouping_title);
		showBack();
		showRightvBtn(R.string.patient_grouping_add);
		user = mainApplication.getLoginUser();
		// The waiting dialog is shown while a new group is being added. onBack dismisses it on
		// every callback, including the first load, where it was never shown.
		dialog = DialogUtils.createWaitingDialog(this);
		adapter = new GroupingAdapter(this);
		((ListView) findViewById(R.id.grouping_lv)).setAdapter(adapter);
		groupManager = new GroupManager(this);
		setReload();
	}

	@Override
	protected void setReload() {
		// did and docId are passed as strings by appending them to an empty string.
		groupManager.setData_See(user.getDid() + "", user.getDocId() + "", user.getHosId());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 分组详情里改名、删除、加人后刷新
		if (MainApplication.groupIsChange) {
			adapter.setData(mainApplication.getGroupList());
			MainApplication.groupIsChange = false;
		}
	}

	@Override
	protected void OnItemClick(int id) {
		// Only the bar button id opens the new-group dialog; any other id does nothing here.
		if (id == R.id.bar_btn_tv) {
			groupingDialog = new GroupingDialog(this);
			groupingDialog.setData(getString(R.string.patient_grouping_new), "确定", "取消", new DialogInterface() {
				@Override
				public void onConfirm(Object obj) {
					groupingDialog.dismiss();
					dialog.show();
					// The dialog hands back the typed name as obj, cast to String, and the result
					// arrives later in onBack.
					groupManager.setData_Add(user.getDid() + "", user.getDocId() + "", user.getHosId(), (String) obj);
				}

				@Override
				public void onCancel(Object obj) {
				}
			});
			groupingDialog.show();
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case GroupManager.WHAT_GROUP_SUCCESS:
			// The response's data list replaces both the cached group list and the adapter
			// contents, so a later onResume redraw uses the same list.
			List<GroupBean> list = ((GroupData) obj).data;
			mainApplication.setGroupList(list);
			adapter.setData(list);
			showWait(false);
			break;
		case GroupManager.WHAT_GROUP_FAILED:
			// A failure can arrive without a response object, and then only the generic reload
			// hint is shown.
			if (obj != null) {
				ToastUtils.showToast(((GroupData) obj).msg);
			} else {
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			failuer();
			break;
		default:
			break;
		}
	}
}
