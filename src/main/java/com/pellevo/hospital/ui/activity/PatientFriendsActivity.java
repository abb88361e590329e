/*
 * Lists patient-circle posts page by page, with pull to refresh and load-more handled through the
 * manager's paging. The first response also identifies the circle: its fid is kept for the post
 * button and its name becomes the title. Tapping a row opens the post detail. Returning after a
 * post or reply reloads the first page when the application flag is set. Failures roll back the
 * page counter with nextPageBack.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.PatientFriendsListDataManager;
import com.pellevo.hospital.net.source.msg.PatientFriendsListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.PatientFriendsAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.view.XListView;

/**
 * 病友圈：帖子列表，点击看详情，右上角发帖
 */
public class PatientFriendsActivity extends ActionBarCommonrTitle implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener {

	private XListView listView;
	private PatientFriendsAdapter adapter;
	private PatientFriendsListDataManager manager;
	private Dialog dialog;
	/** 病友圈编号，发帖时带上 */
	private String fid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_friends);
		setActionTtitle(R.string.friends_title);
		showBack();
		showRightvBtn(R.string.friends_post);
		listView = (XListView) findViewById(R.id.patient_friends_lv);
		adapter = new PatientFriendsAdapter(this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		dialog = DialogUtils.createWaitingDialog(this);
		manager = new PatientFriendsListDataManager(this);
		// Requests are keyed on the doctor's did.
		manager.setData(mainApplication.getLoginUser().getDid());
		dialog.show();
		manager.doRequest();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 发帖或回复成功后重新加载第一页
		if (mainApplication.isPatientFriendListIsChange()) {
			mainApplication.setPatientFriendListIsChange(false);
			// The flag is cleared first so the reload happens once per change.
			manager.resetPage();
		}
	}

	@Override
	protected void OnItemClick(int id) {
		if (id == R.id.bar_btn_tv) {
			// fid stays null until the first successful response arrives.
			startActivity(new Intent(this, AddPatientFriendsActivity.class).putExtra("fid", fid));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions start after one leading list item, so index is position - 1. For example,
		// position 1 is the first post. Out-of-range taps are ignored.
		int index = position - 1;
		if (index < 0 || index >= adapter.mList.size())
			return;
		Bundle bundle = new Bundle();
		bundle.putSerializable("DocPatPostVo", adapter.mList.get(index));
		startActivity(new Intent(this, PatientFriendsDetailActivity.class).putExtras(bundle));
	}

	@Override
	public void onRefresh() {
		manager.resetPage();
	}

	@Override
	public void onLoadMore() {
		manager.nextPage();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		listView.onStopRefresh();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			PatientFriendsListData data = (PatientFriendsListData) obj;
			if (data.docPatFriend != null) {
				fid = data.docPatFriend.getFid();
				setActionTtitle(data.docPatFriend.getFriendName());
			}
			// A first-page result replaces the list, and later pages are appended.
			if (manager.isFirstPage()) {
				adapter.setList(data.list);
			} else {
				adapter.appendToList(data.list);
			}
			listView.setPullLoadEnable(manager.isNextPage());
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((PatientFriendsListData) obj).msg);
			// Undoes the page advance so the same page is requested again next time.
			manager.nextPageBack();
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			manager.nextPageBack();
			break;
		}
	}
}
