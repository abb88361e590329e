/*
 * Shows a follow-up template read-only and reloads it from the server on every resume, so edits
 * made in the edit screen appear. Viewing and deleting use the same manager and callback, so
 * isDelete decides how onBack reads the ScheduleModelData. A view result replaces bean and is
 * shown as numbered steps. A delete result shows the server message and closes the screen.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.ScheduleModelDataManager;
import com.pellevo.hospital.net.parameters.in.DocScheduleModle;
import com.pellevo.hospital.net.parameters.in.DocScheduleModleContent;
import com.pellevo.hospital.net.source.schedule.ScheduleModelData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogInterface;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.utile.dialog.NormalDialog;

/**
 * 查看随访模板（只读），可编辑、删除
 */
public class SeeTempletActivity extends ActionBarCommonrTitle {

	private DocScheduleModle bean;
	private TextView contentTv;
	private ScheduleModelDataManager manager;
	private Dialog dialog;
	/**
	 * Read once from the login user in onCreate and reused for every request.
	 */
	private long did;
	/** 正在删除（查看与删除都答ScheduleModelData） */
	private boolean isDelete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bean = (DocScheduleModle) getIntent().getSerializableExtra("bean");
		if (bean == null) {
			finish();
			return;
		}
		// The wait view is hidden only after a successful view result.
		showWait(true);
		setContentView(R.layout.activity_see_templet);
		setActionTtitle(bean.getModleName());
		showBack();
		showRightvBtn(R.string.templet_edit);
		contentTv = (TextView) findViewById(R.id.see_templet_tv);
		findViewById(R.id.see_templet_delete_btn).setOnClickListener(this);
		dialog = DialogUtils.createWaitingDialog(this);
		manager = new ScheduleModelDataManager(this);
		did = mainApplication.getLoginUser().getDid();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 编辑之后回到这里
		setReload();
	}

	@Override
	protected void setReload() {
		// Reset so that a reload's answer is never read as a delete result.
		isDelete = false;
		manager.setData_See(did, "" + bean.getModleId());
		manager.doRequest();
	}

	@Override
	protected void OnItemClick(int id) {
		// The bar button opens the editor; any other id, such as the delete button, asks for
		// confirmation.
		if (id == R.id.bar_btn_tv) {
			ActivityUtile.ScheduleModelEdit(bean, this);
			return;
		}
		NormalDialog normalDialog = new NormalDialog(this);
		normalDialog.setData(getString(R.string.templet_delete_sure), new DialogInterface() {
			@Override
			public void onConfirm(Object obj) {
				isDelete = true;
				dialog.show();
				manager.setData_Delete(did, "" + bean.getModleId());
				manager.doRequest();
			}

			@Override
			public void onCancel(Object obj) {
			}
		});
		normalDialog.show();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			ScheduleModelData data = (ScheduleModelData) obj;
			if (isDelete) {
				ToastUtils.showToast(data.msg);
				finish();
				return;
			}
			// bean becomes the server copy, so the title and a later edit use the latest template.
			bean = data.dsm;
			setActionTtitle(bean.getModleName());
			StringBuilder sb = new StringBuilder();
			// Example: rows with range 2/"W" and 1/"M" give "1.  首次  content", "2.  距上次2周
			// content", "3.  距上次1月  content"; the first row's range is not shown.
			for (int i = 0; i < data.dsmcList.size(); i++) {
				DocScheduleModleContent row = data.dsmcList.get(i);
				sb.append(i + 1).append(".  ");
				if (i == 0) {
					sb.append("首次");
				} else {
					sb.append("距上次").append(row.getModleRange()).append(unit(row.getModleRangeType()));
				}
				sb.append("  ").append(row.getModleContent()).append('\n');
			}
			contentTv.setText(sb);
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

	/** M月、W周，其余为天（同EditTempletAdapter） */
	private String unit(String type) {
		// Calling equals on the literal handles a null type, which falls through to days like any
		// other unknown code.
		if ("M".equals(type)) {
			return "月";
		} else if ("W".equals(type)) {
			return "周";
		}
		return "天";
	}
}
