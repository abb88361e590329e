/*
 * Shows the patients of the group passed in the "GroupBean" extra. It lets the doctor rename or
 * delete the group, add a patient picked in ChoosePatientActivity, or message all members. Rename
 * and delete share one dialog and one groupManager callback, told apart by isDelete. Adding goes
 * through addPatGroupManager and answers with the generic AbstractDataManager codes. After each
 * success the change is written back to mainApplication's group and patient caches, and the member
 * list itself is reread from mainApplication in onResume and after adding.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.AddPatGroupDataManager;
import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.GroupBean;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogInterface;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.utile.dialog.GroupingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组详情：组内患者，改名、删除分组、添加患者、群发消息
 */
public class PatientGroupingDetailsActiivty extends ActionBarCommonrTitle {

	/**
	 * Request code for the patient picker. onActivityResult also requires result code 1 and a
	 * non-null intent.
	 */
	private static final int CHOOSE_PATIENT = 1;

	private GroupBean group;
	private LoingUserBean user;
	/**
	 * The list is replaced, not changed in place, on each reload. Because the adapter reads this
	 * field directly, calling notifyDataSetChanged after reassigning it is enough.
	 */
	private List<DocPatientVo> list = new ArrayList<DocPatientVo>();
	private PatientAdapter adapter;
	private GroupManager groupManager;
	private AddPatGroupDataManager addPatGroupManager;
	private Dialog dialog;
	private GroupingDialog groupingDialog;
	/** 正在删除分组（否则为改名） */
	private boolean isDelete;
	/**
	 * Kept from confirm until onBack because the success callback carries no name.
	 */
	private String newName;
	/** 正在加入本组的患者 */
	private DocPatientVo addPatient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_grouping_details);
		showBack();
		group = (GroupBean) getIntent().getSerializableExtra("GroupBean");
		// Every later step dereferences group, so the screen closes at once without it; onResume
		// checks group for the same reason.
		if (group == null) {
			finish();
			return;
		}
		setActionTtitle(group.getGroupName());
		user = mainApplication.getLoginUser();
		dialog = DialogUtils.createWaitingDialog(this);
		groupManager = new GroupManager(this);
		addPatGroupManager = new AddPatGroupDataManager(this);
		adapter = new PatientAdapter();
		ListView listView = (ListView) findViewById(R.id.grouping_details_lv);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes list directly because this ListView has no header row.
				ActivityUtile.patientDetails(list.get(position), PatientGroupingDetailsActiivty.this);
			}
		});
		findViewById(R.id.grouping_details_rename_tv).setOnClickListener(this);
		findViewById(R.id.grouping_details_delete_tv).setOnClickListener(this);
		findViewById(R.id.grouping_details_add_tv).setOnClickListener(this);
		findViewById(R.id.grouping_details_mass_tv).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 患者详情里可能移动或移除了患者
		if (group != null) {
			// mainApplication keys patient lists by the group id as a string.
			list = mainApplication.getPatientList("" + group.getGroupId());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.grouping_details_rename_tv:
			isDelete = false;
			showGroupingDialog(getString(R.string.patient_grouping_rename), null);
			break;
		case R.id.grouping_details_delete_tv:
			isDelete = true;
			showGroupingDialog(getString(R.string.patient_grouping_delete), getString(R.string.patient_grouping_delete_msg));
			break;
		case R.id.grouping_details_add_tv:
			// 不用ActivityUtile：它加NEW_TASK，拿不到结果
			startActivityForResult(new Intent(this, ChoosePatientActivity.class), CHOOSE_PATIENT);
			break;
		case R.id.grouping_details_mass_tv:
			// A new list object is passed, so later reassignment or changes to list here do not
			// alter the one given to the mass-message screen.
			ActivityUtile.MassMessage(new ArrayList<DocPatientVo>(list), this);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	private void showGroupingDialog(String title, String msg) {
		groupingDialog = new GroupingDialog(this);
		groupingDialog.setData(title, "确定", "取消", new DialogInterface() {
			@Override
			public void onConfirm(Object obj) {
				groupingDialog.dismiss();
				dialog.show();
				String groupId = "" + group.getGroupId();
				// In delete mode the dialog's input is ignored; only the rename branch reads obj
				// as the new name.
				if (isDelete) {
					groupManager.setData_Delete(user.getDid() + "", user.getDocId() + "", user.getHosId(), groupId);
				} else {
					newName = (String) obj;
					groupManager.setData_Update(user.getDid() + "", user.getDocId() + "", user.getHosId(), groupId, newName);
				}
			}

			@Override
			public void onCancel(Object obj) {
			}
		});
		groupingDialog.show();
		if (msg != null) {
			// Only delete passes a message, so the rename dialog shows just its title.
			groupingDialog.ShowMsg(msg);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelling the picker, or any result code other than 1, leaves the group unchanged.
		if (requestCode == CHOOSE_PATIENT && resultCode == 1 && data != null) {
			addPatient = (DocPatientVo) data.getSerializableExtra("DocPatientVo");
			dialog.show();
			addPatGroupManager.setData(user.getDid() + "", user.getDocId(), user.getHosId(),
					"" + group.getGroupId(), "" + addPatient.getPatId());
			addPatGroupManager.doRequest();
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The waiting dialog is dismissed for every callback from either manager.
		dialog.dismiss();
		switch (what) {
		case GroupManager.WHAT_GROUP_SUCCESS:
			String groupId = "" + group.getGroupId();
			if (isDelete) {
				// Delete: the group is removed from the cache, and every member gets group id "0"
				// and the unassigned name. The patient cache is updated and the screen closes.
				mainApplication.setChangeGroup(groupId, true, 0, null);
				// 组内患者移到未分组
				for (DocPatientVo bean : list) {
					bean.setGroupId("0");
					bean.setGroupName("未分组");
				}
				mainApplication.setChangePatientList(list);
				finish();
			} else {
				// Rename: the group cache, the GroupBean held here, the title and each member's
				// group name all take newName.
				mainApplication.setChangeGroup(groupId, false, 0, newName);
				group.setGroupName(newName);
				setActionTtitle(newName);
				for (DocPatientVo bean : list) {
					bean.setGroupName(newName);
				}
				mainApplication.setChangePatientList(list);
			}
			break;
		case AbstractDataManager.WHAT_SUCCESS:
			// The old group id is read before setGroupId overwrites it. Example: a patient in
			// group "0" added to group 12 gives setChangeGroup("0", "12").
			mainApplication.setChangeGroup(addPatient.getGroupId(), "" + group.getGroupId());
			addPatient.setGroupId("" + group.getGroupId());
			addPatient.setGroupName(group.getGroupName());
			mainApplication.setChangePatientList(addPatient);
			// The list is reread from the cache instead of being appended to, so it shows the
			// moved patient as the cache stores it.
			list = mainApplication.getPatientList("" + group.getGroupId());
			adapter.notifyDataSetChanged();
			break;
		case GroupManager.WHAT_GROUP_FAILED:
			// Group failures can arrive with a null obj, and then the reload hint is shown.
			if (obj != null) {
				ToastUtils.showToast(((GroupData) obj).msg);
			} else {
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((GroupData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		default:
			break;
		}
	}

	/**
	 * Rows are looked up by position in list. getItem and getItemId are not used by the click
	 * handler, which reads list directly.
	 */
	class PatientAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are recycled through convertView; a new one is inflated only when none is
				// given.
				convertView = LayoutInflater.from(PatientGroupingDetailsActiivty.this).inflate(
						R.layout.grouping_details_item, null);
			}
			DocPatientVo bean = list.get(position);
			((TextView) convertView.findViewById(R.id.grouping_details_name_tv)).setText(bean.getHzxm());
			// The info line is getYhxb, a space, then the age text from R.string.patient_name. A
			// null part becomes empty, so with both values null the line is blank.
			String age = bean.getPatAge() == null ? "" : getString(R.string.patient_name, bean.getPatAge());
			((TextView) convertView.findViewById(R.id.grouping_details_info_tv)).setText(
					(bean.getYhxb() == null ? "" : bean.getYhxb() + " ") + age);
			return convertView;
		}
	}
}
