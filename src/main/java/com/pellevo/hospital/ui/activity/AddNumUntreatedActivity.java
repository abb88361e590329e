/*
 * Extends the read-only view with a reason box and agree and refuse buttons. The choice is sent
 * through UpdateAddPatientListDataManager, and its answer is handled in onBack. status and reason
 * are kept in fields between onClick and onBack, so on success the bean is updated to exactly what
 * was sent before it is handed on.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.UpdateAddPatientListDataManager;
import com.pellevo.hospital.net.source.patient.AddPatientListData;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

/**
 * 待处理的加号请求：同意，或填写理由后拒绝；结果经mainApplication.allAddNum交给AddNumActivity
 */
public class AddNumUntreatedActivity extends AddNumAgreeActivity implements View.OnClickListener {

	private EditText reasonEt;
	private UpdateAddPatientListDataManager manager;
	private Dialog dialog;
	private String status, reason;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		reasonEt = (EditText) findViewById(R.id.add_num_reason_et);
		findViewById(R.id.add_num_agree_btn).setOnClickListener(this);
		findViewById(R.id.add_num_refuse_btn).setOnClickListener(this);
		dialog = DialogUtils.createWaitingDialog(this);
		manager = new UpdateAddPatientListDataManager(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_num_untreated;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.add_num_agree_btn) {
			status = "Y";
			// reason must be cleared because these fields persist. A failed refuse followed by
			// agree would otherwise send the old reason and store it.
			reason = null;
		} else {
			status = "N";
			reason = reasonEt.getText().toString().trim();
			// Refusing needs non-blank text. Without it, a toast is shown and no request goes out.
			if (TextUtils.isEmpty(reason)) {
				ToastUtils.showToast(R.string.patient_diealog_error);
				return;
			}
		}
		dialog.show();
		manager.setData(bean.getPlusId(), reason, status);
		manager.doRequest();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			// The local bean changes only after the server accepts. A failed or network-error
			// reply leaves the bean as it was and keeps the screen open for another try.
			bean.setpStatus(status);
			bean.setReason(reason);
			mainApplication.allAddNum = bean;
			ToastUtils.showToast(((AddPatientListData) obj).msg);
			finish();
			break;
		case AbstractDataManager.WHAT_FAILED:
			ToastUtils.showToast(((AddPatientListData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
}
