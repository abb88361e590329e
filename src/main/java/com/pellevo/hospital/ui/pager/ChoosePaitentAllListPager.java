/*
 * Shows the doctor's patient list, first from the local patient store and then from the server,
 * with starred patients first and a separate count of patients in status "0". onCreateView shows
 * the stored list and then calls setReload to request fresh data. onBack reorders the reply, saves
 * it to the store and hides loading.
 */
package com.pellevo.hospital.ui.pager;

import android.view.LayoutInflater;
import android.view.View;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.db.patient.PatientListDao;
import com.pellevo.hospital.net.manage.PatientListDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.ActivityPatientAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class ChoosePaitentAllListPager extends BasePager implements XListView.IXListViewListener{

	private XListView dataLv;
	private ActivityPatientAdapter adapter;
	private PatientListDataManager patientListDataManager;
	private int number;
	public ChoosePaitentAllListPager(BaseActivity activity) {
		super(activity);
		// The waiting animation is shown only when the local store holds no patients.
		if (PatientListDao.getCountPatient()==0) {
			isLodingShow(true);
		}
	}

	@Override
	public View onCreateView() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.main_pager_patient, null);
		PatientListDao.getCountPatient();
		adapter = new ActivityPatientAdapter(activity);
		dataLv = (XListView) view.findViewById(R.id.data_lv);
		dataLv.setAdapter(adapter);
		getLocality();
		dataLv.setXListViewListener(this);
		patientListDataManager = new PatientListDataManager(this);
		// The first request goes through setReload, the same path the reload button uses.
		setReload();
		// Pull-to-load stays off and onLoadMore does nothing; onRefresh repeats the request with
		// the data already set.
		dataLv.setPullLoadEnable(false);
		return view;
	}
	
	@Override
	public void setReload() {
		requestData();
	}

	private void requestData() {
		LoingUserBean user = ((MainApplication) activity.getApplication())
				.getLoginUser();
		patientListDataManager.setData(user.getHosId(), user.getDid()+"", user.getDocId()+"");
		patientListDataManager.doRequest();
	}
	
	/**
	 * Example: statuses 0, starred 1, 1, 0, starred 1 give number 2 and the list starred, starred,
	 * unstarred. Rows with any other status are left out of the list, and only status "0" is
	 * counted.
	 */
	private void order(List<DocPatientVo> list) {
		number=0;
		List<DocPatientVo> starred=new ArrayList<DocPatientVo>();
		List<DocPatientVo> others=new ArrayList<DocPatientVo>();
		for (int j = 0; j < list.size(); j++) {
			DocPatientVo bean = list.get(j);
			if (bean.getStatus().equals("0")) {
				number++;
			}
			if (bean.getStatus().equals("1")) {
				if (bean.getStar().equals("1")) {
					starred.add(bean);
				} else {
					others.add(bean);
				}
			}
		}
		starred.addAll(others);
		adapter.setData(starred, number);
	}
	private void getLocality() {
		List<DocPatientVo> list = PatientListDao.getList();
		// With nothing stored, the adapter gets an empty list together with the current number,
		// which is zero before any reply.
		if (list==null) {
			list = new ArrayList<DocPatientVo>();
			adapter.setData(list, number);
		}else {
			order(list);
		}
	}
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			List<DocPatientVo> list = ((PatientListData) obj).docPatientVoList;
			order(list);
			// The reply is shown before it is saved to the local store.
			PatientListDao.addPatientList(list);
			isLodingShow(false);
			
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
		// Called after every callback, so the pull-refresh header also stops on failures.
		dataLv.onStopRefresh();
	}

	@Override
	public void onRefresh() {
		patientListDataManager.doRequest();
	}

	@Override
	public void onLoadMore() {
		
	}

}
