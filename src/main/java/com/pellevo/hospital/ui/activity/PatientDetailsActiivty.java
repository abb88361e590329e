/*
 * Shows one patient, passed as the "bean" extra, with a header of profile and actions above a
 * paged list of case records. Each action that changes server state stores what it asked for
 * (newStar, newGroup, deleteCase) and shows the waiting dialog. onBack, shared by every manager,
 * picks the outcome by the result's type. It applies the stored value to bean and passes the
 * change to the application so other lists can update. Case records load page by page through
 * onRefresh and onLoadMore, and a record added on another screen is picked up from the application
 * in onResume.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.common.net.AbstractNetData;
import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.AddPatGroupDataManager;
import com.pellevo.hospital.net.manage.CaseDeleteDataManager;
import com.pellevo.hospital.net.manage.CaseListDataManager;
import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.manage.PatientDeleteDataManager;
import com.pellevo.hospital.net.manage.StarDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.GroupBean;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.UserMedicalInfoVo;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.net.source.group.StarData;
import com.pellevo.hospital.net.source.patient.CasDeleteData;
import com.pellevo.hospital.net.source.patient.CaseListData;
import com.pellevo.hospital.net.source.relation.PatientDeleteData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogInterface;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.utile.dialog.MoveGroupingDialog;
import com.pellevo.hospital.ui.utile.dialog.NormalDialog;
import com.pellevo.hospital.ui.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者详情：资料、星标、移动分组、移除患者、病历记录，以及聊天、加日程、随访模板
 */
public class PatientDetailsActiivty extends ActionBarCommonrTitle implements XListView.IXListViewListener {

	/**
	 * The patient shown. A missing extra closes the screen before any view is built.
	 */
	private DocPatientVo bean;
	private LoingUserBean user;
	private Dialog dialog;
	private TextView starTv, groupTv;
	private XListView caseLv;
	private CaseAdapter adapter;
	/**
	 * Backs CaseAdapter; it is cleared on page 1 and appended to on later pages.
	 */
	private List<UserMedicalInfoVo> caseList = new ArrayList<UserMedicalInfoVo>();
	/**
	 * The page last requested. onRefresh resets it to 1 and onLoadMore advances it.
	 */
	private int page = 1;
	private StarDataManager starManager;
	private AddPatGroupDataManager addPatGroupManager;
	private GroupManager groupManager;
	private PatientDeleteDataManager deleteManager;
	private CaseListDataManager caseListManager;
	private CaseDeleteDataManager caseDeleteManager;
	private MoveGroupingDialog moveDialog;
	/**
	 * The pending star value, applied to bean only after StarData succeeds.
	 */
	private String newStar;
	/**
	 * The group picked in the move dialog, read back when the move succeeds.
	 */
	private GroupBean newGroup;
	/**
	 * The record awaiting deletion, removed from caseList when CasDeleteData succeeds.
	 */
	private UserMedicalInfoVo deleteCase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_details);
		setActionTtitle(R.string.patient_details_title);
		showBack();
		bean = (DocPatientVo) getIntent().getSerializableExtra("bean");
		// finish() alone does not stop onCreate, so the return keeps a null bean from being used
		// below.
		if (bean == null) {
			finish();
			return;
		}
		user = mainApplication.getLoginUser();
		dialog = DialogUtils.createWaitingDialog(this);
		starManager = new StarDataManager(this);
		addPatGroupManager = new AddPatGroupDataManager(this);
		groupManager = new GroupManager(this);
		deleteManager = new PatientDeleteDataManager(this);
		caseListManager = new CaseListDataManager(this);
		caseDeleteManager = new CaseDeleteDataManager(this);

		View head = LayoutInflater.from(this).inflate(R.layout.patient_details_head, null);
		((TextView) head.findViewById(R.id.patient_details_name_tv)).setText(bean.getHzxm());
		// The age text is omitted when the age is null, and the gender, when present, is followed
		// by a space before it.
		String age = bean.getPatAge() == null ? "" : getString(R.string.patient_name, bean.getPatAge());
		((TextView) head.findViewById(R.id.patient_details_info_tv)).setText(
				(bean.getYhxb() == null ? "" : bean.getYhxb() + " ") + age);
		((TextView) head.findViewById(R.id.patient_details_area_tv)).setText(bean.getCityAreaName());
		groupTv = (TextView) head.findViewById(R.id.patient_details_group_tv);
		starTv = (TextView) head.findViewById(R.id.patient_details_star_tv);
		showGroupAndStar();
		int[] ids = { R.id.patient_details_star_tv, R.id.patient_details_move_tv,
				R.id.patient_details_delete_tv, R.id.patient_details_chat_tv,
				R.id.patient_details_schedule_tv, R.id.patient_details_sf_tv,
				R.id.patient_details_case_add_tv };
		// Every action in the header is routed to this activity's onClick.
		for (int id : ids) {
			head.findViewById(id).setOnClickListener(this);
		}
		caseLv = (XListView) findViewById(R.id.patient_details_lv);
		// The profile is added as the list's header, so it scrolls above the case rows.
		caseLv.addHeaderView(head);
		adapter = new CaseAdapter();
		caseLv.setAdapter(adapter);
		caseLv.setXListViewListener(this);
		// Load-more stays off until a page result says another page exists.
		caseLv.setPullLoadEnable(false);
		// The first page of case records is requested right away.
		onRefresh();
		// 移动分组要用医生的分组
		if (mainApplication.getGroupList() == null) {
			groupManager.setData_See(user.getDid() + "", user.getDocId() + "", user.getHosId());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 添加病历页面返回的新病历
		if (mainApplication.userMedicalInfoVo != null) {
			// The newest record goes to the top, and the shared slot is cleared so it is not added
			// again on the next resume.
			caseList.add(0, mainApplication.userMedicalInfoVo);
			adapter.notifyDataSetChanged();
			mainApplication.userMedicalInfoVo = null;
		}
	}

	private void showGroupAndStar() {
		groupTv.setText(TextUtils.isEmpty(bean.getGroupName()) ? "未分组" : bean.getGroupName());
		starTv.setText("1".equals(bean.getStar()) ? R.string.patient_details_unstar : R.string.patient_details_star);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.patient_details_star_tv:
			// Toggles the star: "1" becomes "0", and anything else becomes "1".
			newStar = "1".equals(bean.getStar()) ? "0" : "1";
			dialog.show();
			starManager.setData(user.getDid(), user.getHosId(), user.getDocId(), bean.getPatId(), newStar);
			starManager.doRequest();
			break;
		case R.id.patient_details_move_tv:
			showMoveDialog();
			break;
		case R.id.patient_details_delete_tv:
			NormalDialog normalDialog = new NormalDialog(this);
			normalDialog.setData(getString(R.string.patient_details_delete_msg), new DialogInterface() {
				@Override
				public void onConfirm(Object obj) {
					dialog.show();
					deleteManager.setData(user.getDid() + "", user.getDocId() + "", user.getHosId(), bean.getPatId() + "");
					deleteManager.doRequest();
				}

				@Override
				public void onCancel(Object obj) {
				}
			});
			normalDialog.show();
			break;
		case R.id.patient_details_chat_tv:
			ActivityUtile.recordChat(bean, this, 1);
			break;
		case R.id.patient_details_schedule_tv:
			ActivityUtile.patientAddSchedule(bean, this);
			break;
		case R.id.patient_details_sf_tv:
			ActivityUtile.AddSFM(bean, this);
			break;
		case R.id.patient_details_case_add_tv:
			Intent intent = new Intent(this, AddCaseActivity.class);
			intent.putExtra("type", getString(R.string.patient_details_case));
			intent.putExtra("mtype", "1");
			// Passed as a long extra, so the receiving screen must read it as a long.
			intent.putExtra("patId", (long) bean.getPatId());
			startActivity(intent);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	private void showMoveDialog() {
		moveDialog = new MoveGroupingDialog(this);
		moveDialog.setData(mainApplication.getGroupList(), new DialogInterface() {
			@Override
			public void onConfirm(Object obj) {
				// 新建分组，成功后重新显示分组
				dialog.show();
				groupManager.setData_Add(user.getDid() + "", user.getDocId() + "", user.getHosId(), (String) obj);
			}

			@Override
			public void onCancel(Object obj) {
				// Stored before the request so the success branch knows the target group.
				newGroup = (GroupBean) obj;
				dialog.show();
				addPatGroupManager.setData(user.getDid() + "", user.getDocId(), user.getHosId(),
						"" + newGroup.getGroupId(), "" + bean.getPatId());
				addPatGroupManager.doRequest();
			}
		});
		moveDialog.show();
	}

	private void deleteCase(UserMedicalInfoVo info) {
		// Kept in a field because both the confirm callback and onBack need it.
		deleteCase = info;
		NormalDialog normalDialog = new NormalDialog(this);
		normalDialog.setData(getString(R.string.patient_details_case_delete), new DialogInterface() {
			@Override
			public void onConfirm(Object obj) {
				dialog.show();
				caseDeleteManager.setData("" + deleteCase.getmInfoId());
				caseDeleteManager.doRequest();
			}

			@Override
			public void onCancel(Object obj) {
			}
		});
		normalDialog.show();
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes onBack replace the list instead of appending to it.
		page = 1;
		caseListManager.setData(bean.getPatId(), page);
		caseListManager.doRequest();
	}

	@Override
	public void onLoadMore() {
		// Requests the page after the last one, and onBack appends it.
		page++;
		caseListManager.setData(bean.getPatId(), page);
		caseListManager.doRequest();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		// Stopped on every callback, since any manager may answer while the list is showing its
		// refresh state.
		caseLv.onStopRefresh();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			// Success results are told apart by type because all managers share this callback.
			if (obj instanceof CaseListData) {
				if (page == 1) {
					caseList.clear();
				}
				caseList.addAll(((CaseListData) obj).list);
				// caseListManager decides whether load-more stays enabled.
				caseLv.setPullLoadEnable(caseListManager.isNextPage());
				adapter.notifyDataSetChanged();
			} else if (obj instanceof StarData) {
				bean.setStar(newStar);
				mainApplication.setChangePatientList(bean);
				showGroupAndStar();
			} else if (obj instanceof GroupData) {
				// The application is told of the move from the old group to the new one before
				// bean changes, because the old id is still needed here.
				mainApplication.setChangeGroup(bean.getGroupId(), "" + newGroup.getGroupId());
				bean.setGroupId("" + newGroup.getGroupId());
				bean.setGroupName(newGroup.getGroupName());
				mainApplication.setChangePatientList(bean);
				showGroupAndStar();
			} else if (obj instanceof PatientDeleteData) {
				// 不再是医生的患者：列表只显示status为"1"的患者
				bean.setStatus("2");
				// Group counts are adjusted only if a group list is cached.
				if (mainApplication.getGroupList() != null) {
					mainApplication.setChangeGroup(bean.getGroupId(), null);
				}
				mainApplication.setChangePatientList(bean);
				finish();
			} else if (obj instanceof CasDeleteData) {
				// Removes the record chosen in deleteCase.
				caseList.remove(deleteCase);
				adapter.notifyDataSetChanged();
			}
			break;
		case GroupManager.WHAT_GROUP_SUCCESS:
			// The group list has been reloaded, either by the initial fetch or after a group was
			// created. It is cached, and if the move dialog exists it is refilled and shown again.
			List<GroupBean> list = ((GroupData) obj).data;
			mainApplication.setGroupList(list);
			if (moveDialog != null) {
				moveDialog.setData(list);
				moveDialog.showInit();
				moveDialog.show();
			}
			break;
		case GroupManager.WHAT_GROUP_FAILED:
			if (obj != null) {
				ToastUtils.showToast(((GroupData) obj).msg);
			} else {
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			break;
		case AbstractDataManager.WHAT_FAILED:
			// Every failed result is read through its common base class to get the message.
			ToastUtils.showToast(((AbstractNetData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		default:
			break;
		}
	}

	/**
	 * Rows for case records. getItem returns null and getItemId returns 0; rows are read directly
	 * from caseList.
	 */
	class CaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return caseList.size();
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
			// Rows are reused, so every field and the delete listener are set again below to match
			// the current record.
			if (convertView == null) {
				convertView = LayoutInflater.from(PatientDetailsActiivty.this).inflate(
						R.layout.patient_case_item, null);
			}
			final UserMedicalInfoVo info = caseList.get(position);
			((TextView) convertView.findViewById(R.id.patient_case_date_tv)).setText(info.getmDate());
			((TextView) convertView.findViewById(R.id.patient_case_info_tv)).setText(info.getmInfo());
			ImageView imageIv = (ImageView) convertView.findViewById(R.id.patient_case_iv);
			// The image view is hidden when the record has no image and made visible otherwise,
			// since a reused row may carry either state.
			if (TextUtils.isEmpty(info.getmImg())) {
				imageIv.setVisibility(View.GONE);
			} else {
				imageIv.setVisibility(View.VISIBLE);
				BitmapMgr.loadSmallBitmap(imageIv, info.getmImg(), R.drawable.default_icon);
			}
			// A new listener on each bind captures this row's record for deletion.
			convertView.findViewById(R.id.patient_case_delete_tv).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteCase(info);
				}
			});
			return convertView;
		}
	}
}
