/*
 * Pages through the doctor's articles in an XListView. A tap opens the article's details; when
 * "send" is "true", it instead returns the article as the "data" result with RESULT_OK and closes.
 * The right bar button opens AddEssayActivity, and onResume puts any article that screen leaves in
 * mainApplication.ghArticle into the list once. onRefresh and onLoadMore move the manager's page.
 * onBack then replaces the list for the first page, appends for later pages, and steps the page
 * back after any failure.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.EssayListDataManager;
import com.pellevo.hospital.net.parameters.in.GhArticle;
import com.pellevo.hospital.net.source.msg.EssayListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.EssayAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.view.XListView;

/**
 * 我的文章：点击查看详情；从聊天进入（"send"为"true"）时点击即把文章作为结果"data"返回
 */
public class DocEssayActivity extends ActionBarCommonrTitle implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener {

	private XListView listView;
	private EssayAdapter adapter;
	private EssayListDataManager manager;
	private Dialog dialog;
	/**
	 * This is read once in onCreate, and any value other than "true" means browse mode.
	 */
	private boolean isSend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doc_essay);
		setActionTtitle(R.string.essay_title);
		showBack();
		showRightvBtn(R.string.essay_add);
		isSend = "true".equals(getIntent().getStringExtra("send"));
		listView = (XListView) findViewById(R.id.doc_essay_lv);
		adapter = new EssayAdapter(this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		dialog = DialogUtils.createWaitingDialog(this);
		manager = new EssayListDataManager(this);
		manager.setData(mainApplication.getLoginUser().getDid());
		dialog.show();
		manager.doRequest();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 刚发表的文章（AddEssayActivity）放到列表最前
		if (mainApplication.ghArticle != null) {
			// The field is cleared right after use, so returning to the screen again does not add
			// the same article twice.
			adapter.setData(mainApplication.ghArticle);
			mainApplication.ghArticle = null;
		}
	}

	@Override
	protected void OnItemClick(int id) {
		if (id == R.id.bar_btn_tv) {
			startActivity(new Intent(this, AddEssayActivity.class));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 头部占 position 0
		int index = position - 1;
		// The upper bound rejects any position beyond the data rows.
		if (index < 0 || index >= adapter.mList.size())
			return;
		GhArticle bean = adapter.mList.get(index);
		if (isSend) {
			setResult(RESULT_OK, new Intent().putExtra("data", bean));
			finish();
		} else {
			ActivityUtile.essayDetails(bean, this);
		}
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
			EssayListData data = (EssayListData) obj;
			if (manager.isFirstPage()) {
				adapter.setList(data.data);
			} else {
				adapter.appendToList(data.data);
			}
			// Load-more stays available only while the manager reports another page.
			listView.setPullLoadEnable(manager.isNextPage());
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((EssayListData) obj).msg);
			// Stepping back means the next load-more requests the same page again.
			manager.nextPageBack();
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			manager.nextPageBack();
			break;
		}
	}
}
