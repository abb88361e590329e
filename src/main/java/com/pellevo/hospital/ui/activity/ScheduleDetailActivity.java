/*
 * Shows one schedule item from the "bean" extra and deletes it after confirmation. The delete
 * request carries the schedule id and two notice texts built from its content. On success the bean
 * is marked deleted and passed to mainApplication.setScheduleChange, and the screen closes.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.ScheduleDeleteDataManager;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.source.patient.ScheduleDeleteData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogInterface;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.utile.dialog.NormalDialog;

/**
 * 日程详情，可删除（删除后经setScheduleChange告知首页日历）
 */
public class ScheduleDetailActivity extends ActionBarCommonrTitle {

	private DocSchedule bean;
	private ScheduleDeleteDataManager manager;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bean = (DocSchedule) getIntent().getSerializableExtra("bean");
		// The screen closes before setContentView, so no view or manager is created without a
		// bean.
		if (bean == null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_schedule_detail);
		setActionTtitle(R.string.sched_detail_title);
		showBack();
		showRightvBtn(R.string.sched_delete);
		// The date and the time both come from scheduleTime, joined by a space.
		String time = DateUtil.getTimeYMD(bean.getScheduleTime()) + " " + DateUtil.getTimeHM(bean.getScheduleTime());
		((TextView) findViewById(R.id.schedule_detail_tv)).setText(getString(R.string.sched_detail_text, time,
				bean.getPatName(), bean.getSchContent()));
		dialog = DialogUtils.createWaitingDialog(this);
		manager = new ScheduleDeleteDataManager(this);
	}

	@Override
	protected void OnItemClick(int id) {
		// Every id reaching OnItemClick opens the delete confirmation.
		NormalDialog normalDialog = new NormalDialog(this);
		normalDialog.setData(getString(R.string.sched_delete_sure), new DialogInterface() {
			@Override
			public void onConfirm(Object obj) {
				dialog.show();
				// The two notice texts come from sched_push_doc and sched_push_pat, each filled
				// with schContent, and are sent with the fixed action name "appdeldocschedule".
				manager.setData("" + bean.getScheduleId(), getString(R.string.sched_push_doc, bean.getSchContent()),
						getString(R.string.sched_push_pat, bean.getSchContent()), "appdeldocschedule");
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
			// The deleted flag goes along with the bean to setScheduleChange, with null as the
			// second argument.
			bean.isDelete = true;
			mainApplication.setScheduleChange(bean, null);
			ToastUtils.showToast(((ScheduleDeleteData) obj).msg);
			finish();
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((ScheduleDeleteData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
}
