/*
 * Lets the user pick a patient from an expandable list grouped by the doctor's patient groups, and
 * returns the choice to the calling activity. The group list is handled first. If the constructor
 * found stored patients, they are grouped from the local store; otherwise patients are requested
 * from the server and saved. order builds one child list per group and is what turns loading off.
 * Reload re-requests either the patients or the groups, depending on isGetPatient.
 */
package com.pellevo.hospital.ui.pager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.db.patient.PatientListDao;
import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.manage.PatientListDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.GroupBean;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.ChoosePatientListAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoosePatientListPager extends BasePager{

	private ExpandableListView dataEl;
	private ChoosePatientListAdapter adapter;
	private PatientListDataManager patientListDataManager;
	private GroupManager groupManager;
	private List<GroupBean> group = null;
	private boolean isGetPatient = false;
	private Dialog dialog;
	private LoingUserBean user;
	/**
	 * Read once in the constructor and used to choose between the stored patients and a server
	 * request.
	 */
	private int patientCount;
	public ChoosePatientListPager(BaseActivity activity) {
		super(activity);
		dialog=DialogUtils.createWaitingDialog(activity);
		isLodingShow(true);
		user= ((MainApplication) activity.getApplication())
				.getLoginUser();
		group=new ArrayList<GroupBean>();		
		patientCount = PatientListDao.getCountPatient();
	}

	@Override
	public View onCreateView() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.choose_patient_list_pager, null);
		dataEl=(ExpandableListView) view.findViewById(R.id.data_el);
	    adapter = new ChoosePatientListAdapter(activity);
	    patientListDataManager = new PatientListDataManager(this);
	    groupManager = new GroupManager(this);
	    // Sets up the group request with the logged-in user's ids; setReload repeats this call
	    // while isGetPatient is false.
	    groupManager.setData_See(user.getDid()+"", user.getDocId()+"", user.getHosId());
		dataEl.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent intent = new Intent();
				DocPatientVo docPatientVo = adapter.childList.get(groupPosition).get(
						childPosition);
				Bundle bundle=new Bundle();
				bundle.putSerializable("DocPatientVo", docPatientVo);
				intent.putExtras(bundle);
				// The chosen patient goes back to the caller with result code 1, and this screen
				// closes.
				activity.setResult(1, intent);
				activity.finish();
				return false;
			}
		});
		return view;
	}
	
	@Override
	public void setReload() {
		// isGetPatient is set after groups arrive with no stored patients, so a reload then only
		// retries the patient request.
		if (isGetPatient) {
			requestData();
		}else {			
			groupManager.setData_See(user.getDid()+"", user.getDocId()+"", user.getHosId());
		}
	}
	
	private void requestData() {
		patientListDataManager.setData(user.getHosId(), user.getDid()+"", user.getDocId()+"");
		patientListDataManager.doRequest();
	}
	private void getLocality() {
		order(PatientListDao.getList());
	}

	private void order(List<DocPatientVo> list) {
		// Index i of childList belongs to group i, which is the order the adapter receives them
		// in.
		ArrayList<ArrayList<DocPatientVo>> childList = new ArrayList<ArrayList<DocPatientVo>>();
		for (int i = 0; i < group.size(); i++) {
			ArrayList<DocPatientVo> groupList = new ArrayList<>();// 子集合
			String groupname = group.get(i).getGroupName();
			for (int j = 0; j < list.size(); j++) {
				// A patient with a null group name is matched against "未分组". A patient whose name
				// matches no group's name appears in no child list.
				String name = "未分组";
				if (list.get(j).getGroupName() != null) {
					name = list.get(j).getGroupName();
				}
				if (name.equals(groupname)) {
					groupList.add(list.get(j));
				}
			}
			childList.add(groupList);
		}
		adapter.setData(group, childList);
		// The adapter is set again on every order call, so the list shows the rebuilt groups.
		dataEl.setAdapter(adapter);	
		isLodingShow(false);
	}
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The waiting dialog is dismissed on every callback.
		dialog.dismiss();
		switch (what) {
		case GroupManager.WHAT_GROUP_SUCCESS:
			group = ((GroupData) obj).data;
			// Callback 11 carries the group list. Loading stays on until order() shows the list, so
			// a failed patient request can still show the reload view.
			if (patientCount>0) {
				getLocality();
			}else {
				requestData();
				isGetPatient=true;
			}
			break;
		case AbstractDataManager.WHAT_SUCCESS:
			List<DocPatientVo> list = ((PatientListData) obj).docPatientVoList;
			// Saved to the local store first, then grouped with the group list already received.
			PatientListDao.addPatientList(list);
			order(list);
			break;
		case GroupManager.WHAT_GROUP_FAILED:
			// A server message or the network tip is shown, then the reload view, and isGetPatient
			// is cleared, so reload fetches groups again.
			if (obj!=null) {
				ToastUtils.showToast(((GroupData) obj).msg);
			}else {
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			failuer();
			isGetPatient=false;
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((PatientListData) obj).msg);
			failuer();
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		default:
			break;
		}
	}

}
