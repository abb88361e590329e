/*
 * Collects a date, a time and some text for a schedule entry about the patient passed as "bean",
 * and posts it through ScheduleAddDataManager. onCreate closes the screen at once when "bean" is
 * missing, so every later method can rely on it being set. In OnItemClick the date and time fields
 * open pickers, and every other click id takes the submit path. That path checks the three inputs,
 * fills a RequestScheduleAddBean from the logged-in user and the patient, and shows a waiting
 * dialog. onBack closes that dialog and, on success, hands the returned list to mainApplication
 * before finishing.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.ScheduleAddDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.outs.RequestScheduleAddBean;
import com.pellevo.hospital.net.source.patient.ScheduleAddData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

/**
 * 为患者添加日程：日期、时间、内容
 */
public class AddScheduleActivity extends ActionBarCommonrTitle {

	private DocPatientVo bean;
	private TextView dateTv, timeTv;
	private EditText contentEt;
	private ScheduleAddDataManager manager;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bean = (DocPatientVo) getIntent().getSerializableExtra("bean");
		if (bean == null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_add_schedule);
		setActionTtitle(R.string.sched_add_title);
		showBack();
		showRightvBtn(R.string.add_case_complete);
		dateTv = (TextView) findViewById(R.id.add_schedule_date_tv);
		timeTv = (TextView) findViewById(R.id.add_schedule_time_tv);
		contentEt = (EditText) findViewById(R.id.add_schedule_content_et);
		dateTv.setOnClickListener(this);
		timeTv.setOnClickListener(this);
		dialog = DialogUtils.createWaitingDialog(this);
		manager = new ScheduleAddDataManager(this);
	}

	@Override
	protected void OnItemClick(int id) {
		if (id == R.id.add_schedule_date_tv) {
			// 选定后tag存"yyyy-MM-dd"
			DateUtil.getTime(this, dateTv, 0, 0, 0);
			return;
		} else if (id == R.id.add_schedule_time_tv) {
			// The picker opens at 09:00 in 24-hour mode, and the chosen time is zero-padded, so
			// 8:05 becomes "08:05".
			new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					timeTv.setText(String.format("%02d:%02d", hourOfDay, minute));
				}
			}, 9, 0, true).show();
			return;
		}
		String content = contentEt.getText().toString().trim();
		// The date is checked through its tag, not its text, so only a date chosen through
		// DateUtil counts. The time must be non-empty, and the content must be non-blank after
		// trimming.
		if (dateTv.getTag() == null || TextUtils.isEmpty(timeTv.getText()) || TextUtils.isEmpty(content)) {
			ToastUtils.showToast(R.string.sched_add_error);
			return;
		}
		LoingUserBean user = mainApplication.getLoginUser();
		RequestScheduleAddBean req = new RequestScheduleAddBean();
		req.did = user.getDid();
		req.docId = user.getDocId();
		req.hosId = user.getHosId();
		req.patId = bean.getPatId();
		// The date tag and the time text are joined with one space, which gives "yyyy-MM-dd
		// HH:mm".
		req.dsTime = dateTv.getTag() + " " + timeTv.getText();
		req.dsContent = content;
		req.pushDoc = "Y";
		req.pushPat = "Y";
		// The dialog is shown before the request so that the dismiss at the start of onBack always
		// has a matching show.
		dialog.show();
		manager.setData(req);
		manager.doRequest();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			ScheduleAddData data = (ScheduleAddData) obj;
			// The server's returned list goes to mainApplication, with null as the first argument,
			// before the screen closes.
			mainApplication.setScheduleChange(null, data.list);
			ToastUtils.showToast(data.msg);
			finish();
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((ScheduleAddData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
}
