/*
 * Shows the doctor's patient list tab. On creation it fills the list from the local patient table,
 * then requests the list from the server. On success it stores the reply locally and redraws the
 * list from it. order() is the one path to the adapter for both sources: it keeps only status "1"
 * patients, starred first, and counts status "0" entries as pending requests, which also drive
 * MainActivity's new-patient icon. Pull-to-refresh and setReload() both send the request again,
 * while lodingData() redraws from the local table only when the application-wide
 * patientListIsChange flag is set.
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
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.PagerPatientAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者标签：本地患者先显示，再请求服务器。星标患者在前，新的患者请求数显示在第一行。
 */
public class MainPagerPatient extends BasePager implements XListView.IXListViewListener {

	private XListView dataLv;
	private PagerPatientAdapter adapter;
	private PatientListDataManager patientListDataManager;

	public MainPagerPatient(BaseActivity activity) {
		super(activity);
		// With an empty local table there is nothing to draw until the server replies, so the
		// loading view is shown; onBack hides it only on success.
		if (PatientListDao.getCountPatient() == 0) {
			isLodingShow(true);
		}
	}

	@Override
	public View onCreateView() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.main_pager_patient, null);
		adapter = new PagerPatientAdapter(activity);
		dataLv = (XListView) view.findViewById(R.id.data_lv);
		dataLv.setAdapter(adapter);
		// Local rows are drawn before the listener and manager exist, so the list is already
		// filled while the first request is in flight.
		getLocality();
		dataLv.setXListViewListener(this);
		// The manager must exist before setReload(), which returns early while it is null.
		patientListDataManager = new PatientListDataManager(this);
		setReload();
		// Paging is off; onLoadMore does nothing and each request returns the whole list.
		dataLv.setPullLoadEnable(false);
		return view;
	}

	@Override
	public void setReload() {
		// 页面还没建好时（如推送切到本页），建页面时会请求
		if (patientListDataManager == null)
			return;
		LoingUserBean user = mainApplication.getLoginUser();
		// The numeric ids are turned into strings by concatenating with an empty string.
		patientListDataManager.setData(user.getHosId(), user.getDid() + "", user.getDocId() + "");
		patientListDataManager.doRequest();
	}

	@Override
	public void lodingData() {
		// A null adapter means the view is not built yet; the flag then stays set, and
		// onCreateView draws the local list anyway.
		if (MainApplication.patientListIsChange && adapter != null) {
			getLocality();
			MainApplication.patientListIsChange = false;
		}
	}

	/**
	 * 只显示已添加（"1"）的患者，星标在前；"0" 为待处理的请求，只计数
	 */
	private void order(List<DocPatientVo> list) {
		int number = 0;
		List<DocPatientVo> starred = new ArrayList<DocPatientVo>();
		List<DocPatientVo> others = new ArrayList<DocPatientVo>();
		for (int j = 0; j < list.size(); j++) {
			DocPatientVo bean = list.get(j);
			// Example: A(status 0), B(status 1, star 0), C(status 1, star 1), D(status 0) give
			// number 2 and the list [C, B]; any other status is neither shown nor counted.
			if ("0".equals(bean.getStatus())) {
				number++;
			}
			if ("1".equals(bean.getStatus())) {
				if ("1".equals(bean.getStar())) {
					starred.add(bean);
				} else {
					others.add(bean);
				}
			}
		}
		// Both lists keep their input order, so starred and unstarred patients each appear in the
		// order the source gave them.
		starred.addAll(others);
		// 适配器会在传入的列表前插入两行固定项，所以传入新列表
		adapter.setData(starred, number);
		((MainActivity) activity).IconRenovationNewPat(number > 0);
	}

	private void getLocality() {
		order(PatientListDao.getList());
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			List<DocPatientVo> list = ((PatientListData) obj).docPatientVoList;
			// The server list is stored before it is shown, so later local reads see the same
			// data.
			PatientListDao.addPatientList(list);
			order(list);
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
		// Runs after every outcome, so the refresh indicator stops whether or not the request
		// succeeded.
		dataLv.onStopRefresh();
	}

	@Override
	public void onRefresh() {
		setReload();
	}

	@Override
	public void onLoadMore() {

	}

}
