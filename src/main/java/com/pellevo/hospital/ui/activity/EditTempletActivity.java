/*
 * Builds or edits a follow-up template made of a name and a list of DocScheduleModleContent rows.
 * With a "bean" extra it shows a waiting view and loads the template through setReload; without
 * one it starts empty. The save button numbers the rows and sends an add or change request through
 * the same ScheduleModelDataManager. It also sets isSave, so onBack can tell the save answer from
 * the load answer. A successful save closes the screen, and a successful load fills the form.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.ScheduleModelDataManager;
import com.pellevo.hospital.net.parameters.in.DocScheduleModle;
import com.pellevo.hospital.net.parameters.in.DocScheduleModleContent;
import com.pellevo.hospital.net.source.schedule.ScheduleModelData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.EditTempletAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

/**
 * 新建（无bean）或编辑随访模板：名称和各条内容（距上次的天/周/月）
 */
public class EditTempletActivity extends ActionBarCommonrTitle {

	private DocScheduleModle bean;
	private EditText nameEt;
	private EditTempletAdapter adapter;
	private ScheduleModelDataManager manager;
	private Dialog dialog;
	/**
	 * The logged-in doctor's id is read once and sent with every load and every save.
	 */
	private long did;
	/** 已发出保存（加载与保存都答ScheduleModelData） */
	private boolean isSave;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bean = (DocScheduleModle) getIntent().getSerializableExtra("bean");
		// The waiting view is shown only when there is an existing template to load.
		showWait(bean != null);
		setContentView(R.layout.activity_edit_templet);
		showBack();
		showRightvBtn(R.string.templet_save);
		nameEt = (EditText) findViewById(R.id.edit_templet_name_et);
		findViewById(R.id.edit_templet_add_btn).setOnClickListener(this);
		adapter = new EditTempletAdapter(this);
		((ListView) findViewById(R.id.edit_templet_lv)).setAdapter(adapter);
		dialog = DialogUtils.createWaitingDialog(this);
		manager = new ScheduleModelDataManager(this);
		did = mainApplication.getLoginUser().getDid();
		if (bean == null) {
			setActionTtitle(R.string.templet_new_title);
		} else {
			setActionTtitle(bean.getModleName());
			setReload();
		}
	}

	@Override
	protected void setReload() {
		manager.setData_See(did, "" + bean.getModleId());
		manager.doRequest();
	}

	@Override
	protected void OnItemClick(int id) {
		if (id == R.id.edit_templet_add_btn) {
			// 添加一条：首条为首次，其余默认距上次1天
			DocScheduleModleContent row = new DocScheduleModleContent();
			// For example, the first added row gets range 0. The second and later rows get 1 with
			// type "D", which means one day after the previous row.
			row.setModleRange(adapter.mList.isEmpty() ? 0 : 1);
			row.setModleRangeType("D");
			adapter.appentToList(row);
			return;
		}
		String name = nameEt.getText().toString().trim();
		// Saving needs a non-blank name and at least one row.
		if (TextUtils.isEmpty(name) || adapter.mList.isEmpty()) {
			ToastUtils.showToast(R.string.templet_error);
			return;
		}
		isSave = true;
		// 序号按位置重排（未显示过的行适配器还没排）
		for (int i = 0; i < adapter.mList.size(); i++) {
			// Rows are numbered from 1 in list order, so three rows get contentNo 1, 2 and 3.
			adapter.mList.get(i).setContentNo(i + 1);
		}
		if (bean == null) {
			manager.setData_Add(did, name, adapter.mList);
		} else {
			manager.setData_Change(did, "" + bean.getModleId(), name, adapter.mList);
		}
		dialog.show();
		manager.doRequest();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			ScheduleModelData data = (ScheduleModelData) obj;
			if (isSave) {
				ToastUtils.showToast(data.msg);
				finish();
				return;
			}
			nameEt.setText(data.dsm.getModleName());
			adapter.setList(data.dsmcList);
			showWait(false);
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((ScheduleModelData) obj).msg);
			failuer();
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		}
	}
}
