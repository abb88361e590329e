/*
 * Lists the login doctor's message templates and applies a tapped one to the patient passed as the
 * "bean" extra. initData creates the request manager, set with the doctor's did and the fixed type
 * "U", and the adapter. findView attaches the adapter and click handler, and setReload sends the
 * request. onBack fills the list, and a tap passes the template and patient to
 * ActivityUtile.ScheduleModelSF.
 */
package com.pellevo.hospital.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.ScheduleModelListDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.DocScheduleModle;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.schedule.ScheduleModelListData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.TempletAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;

/**
 * 模板列表界面（根据类型）
 */
public class MessageTempletActivity extends ActionBarTile implements View.OnClickListener {

	private ListView tem_listview;

	private ScheduleModelListDataManager manager;
	private LoingUserBean user;

	private TempletAdapter adapter;

	private DocPatientVo bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showWait(true);
		setContentView(R.layout.activity_message_templet);

		Intent it = getIntent();
		// A missing intent or patient closes the screen before any request is made.
		if (it == null) {
			finish();
		} else {
			bean = (DocPatientVo) it.getSerializableExtra("bean");
			if (bean == null) {
				finish();
			} else {
				// initData must come first: findView attaches the adapter it makes and setReload
				// uses its manager.
				initData();
				findView();
				initTitleView();
				setReload();
			}
		}

	}

	@Override
	public void setReload() {
		requestData();
	}

	private void requestData() {
		manager.doRequest();
	}

	private void initData() {
		manager = new ScheduleModelListDataManager(this);
		// The login user must be non-null here, since its did is read at once.
		user = mainApplication.getLoginUser();
		manager.setData(user.getDid(), "U");// 标记

		adapter = new TempletAdapter(this);
	}

	private void initTitleView() {
		// The title bar shows only the left button and title; the left button closes the screen.
		setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
		setTitleText(R.string.my_templet);
		setBtnLeftOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void findView() {
		tem_listview = (ListView) findViewById(R.id.tem_listview);
		tem_listview.setAdapter(adapter);

		tem_listview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes adapter.mList directly, so a tap only works on a list onBack
				// has filled.
				ActivityUtile.ScheduleModelSF(adapter.mList.get(position), bean, MessageTempletActivity.this);
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		// The adapter is set again after new data so the list view rebuilds its rows.
		case AbstractDataManager.WHAT_SUCCESS:
			List<DocScheduleModle> list = ((ScheduleModelListData) obj).data;
			adapter.setList(list);
			tem_listview.setAdapter(adapter);
			showWait(false);
			break;
		// Failure toasts the server message, network error a retry tip; both call failuer.
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((ScheduleModelListData) obj).msg);
			failuer();
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		}
	}
}
