/*
 * Lists the logged-in doctor's follow-up templates. Tapping a row opens that template's details,
 * and the add button opens an empty editor. The list manager is set up once in onCreate with the
 * doctor id and "U". Every onResume calls setReload, so the first load and each return from a
 * details or edit screen both fetch the list again. onBack handles the result: on success it fills
 * the adapter and clears the wait view, and on failure or network error it shows a toast and calls
 * failuer.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.ScheduleModelListDataManager;
import com.pellevo.hospital.net.source.schedule.ScheduleModelListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.TempletAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 我的随访模板：列表，查看、新建（回到本界面时重新加载）
 */
public class TempletActivity extends ActionBarCommonrTitle {

	private TempletAdapter adapter;
	private ScheduleModelListDataManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The wait view turned on here is turned off only by a successful load in onBack.
		showWait(true);
		setContentView(R.layout.activity_message_templet);
		setActionTtitle(R.string.my_templet);
		showBack();
		showRightvBtn(R.string.templet_add);
		adapter = new TempletAdapter(this);
		ListView listView = (ListView) findViewById(R.id.tem_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the adapter's own list, which setList replaces on each
				// reload.
				ActivityUtile.ScheduleModelDetails(adapter.mList.get(position), TempletActivity.this);
			}
		});
		manager = new ScheduleModelListDataManager(this);
		// No request is sent here; onResume runs after onCreate and sends the first one.
		manager.setData(mainApplication.getLoginUser().getDid(), "U");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 查看、编辑、删除、新建之后回到这里
		setReload();
	}

	@Override
	protected void setReload() {
		manager.doRequest();
	}

	@Override
	protected void OnItemClick(int id) {
		// The id is not checked; any call opens the editor with no template, which starts a new
		// one.
		ActivityUtile.ScheduleModelEdit(null, this);
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			adapter.setList(((ScheduleModelListData) obj).data);
			showWait(false);
			break;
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
