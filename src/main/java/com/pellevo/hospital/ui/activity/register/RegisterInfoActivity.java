/*
 * Second registration step: it collects name, password and hospital, plus a department and title,
 * into the bean that the phone step stored on the application, then submits it through
 * AppregisterManager. The department and title are not typed. They are picked in
 * GetHospitalListActivity, launched with request code 100 and a type. That activity writes the
 * choice into the application-held bean, and onActivityResult re-reads the bean and shows the
 * value. The server reply arrives in onBack, which closes the waiting dialog opened just before
 * the request.
 */
package com.pellevo.hospital.ui.activity.register;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.AppregisterManager;
import com.pellevo.hospital.net.parameters.outs.AppregisterBean;
import com.pellevo.hospital.net.source.account.AppregisterData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.Md5Util;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

public class RegisterInfoActivity extends ActionBarTile implements View.OnClickListener {

	private EditText postEt;
	private EditText et_name;
	private EditText et_password;
	private AutoCompleteTextView hospitalEt;
	private EditText officeEt;
	private RadioGroup radioGroup_sex;
	private AppregisterBean appregisterBean;
	private AppregisterManager manager;
	private Dialog dialog;

	/**
	 * These are the type extras for GetHospitalListActivity: 0 picks a department and 1 a title.
	 * The same numbers come back as result codes.
	 */
	private int office = 0, post = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_userinfo);
		// This reuses the bean filled by RegisterPhoneActivity, so the mobile number, captcha and
		// default sex are already set.
		appregisterBean = ((MainApplication)getApplication()).AppregisterBean;
		dialog = DialogUtils.createWaitingDialog(this, R.string.dlg_waiting_order_tv);
		manager = new AppregisterManager(this);
		findView();
	}

	private void findView() {
		setActionVisibility(View.GONE);
		setActionVisibilityTwo(View.GONE);
		hospitalEt = (AutoCompleteTextView) findViewById(R.id.et_hospital);
		officeEt = (EditText) findViewById(R.id.et_keshi);
		postEt = (EditText) findViewById(R.id.et_zhicheng);
		officeEt.setOnClickListener(this);
		postEt.setOnClickListener(this);
		findViewById(R.id.register_complete).setOnClickListener(this);
		et_name = (EditText) findViewById(R.id.et_name);
		et_password = (EditText) findViewById(R.id.et_password);
		radioGroup_sex = (RadioGroup) findViewById(R.id.radioGroup_sex);
		// Sex is stored as the label text of the checked radio button. It is written only when the
		// selection changes, so an untouched group leaves the value the phone step put in the
		// bean.
		radioGroup_sex .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {  
	            @Override  
	            public void onCheckedChanged(RadioGroup group, int checkedId) {     
	                int radioButtonId = group.getCheckedRadioButtonId();
	                RadioButton rb = (RadioButton) findViewById(radioButtonId);
	                appregisterBean.dSex = rb.getText().toString();
	            }  
	        });  
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The dialog is dismissed before the switch, so it closes on every reply code, including
		// unknown ones.
		dialog.dismiss();
		switch (what) {

			case AbstractDataManager.WHAT_SUCCESS:
				ToastUtils.showToast(R.string.register_complete);
				// The server's did is converted to a string, for example 42 becomes "42", and
				// handed to ActivityUtile.papers before this screen finishes.
				String did = ""+((AppregisterData)obj).data.getDid();
				ActivityUtile.papers(did);
				finish();
				break;
			case AbstractDataManager.WHAT_FAILED:
				AppregisterData data = (AppregisterData) obj;
				ToastUtils.showToast(data.msg);
				break;
			case AbstractDataManager.WHAT_NETERR:
				ToastUtils.showToast(R.string.common_reload_tip);
				break;
			default:
				break;
		}

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.et_keshi:
				Intent it = new Intent();
				it.setClass(this, GetHospitalListActivity.class);
				it.putExtra("type", office);
				// Both pickers share request code 100. Only the result code, which is the type,
				// tells them apart afterwards.
				startActivityForResult(it, 100);
				break;
			case R.id.et_zhicheng:
				Intent it2 = new Intent();
				it2.setClass(this, GetHospitalListActivity.class);
				it2.putExtra("type", post);
				startActivityForResult(it2, 100);
				break;
			case R.id.register_complete:
				String name = et_name.getText().toString();
				String password = et_password.getText().toString();
				String hospita = hospitalEt.getText().toString();
				String officeT = officeEt.getText().toString();
				String postT = postEt.getText().toString();
				// If any of these five fields is empty, submission stops. Sex is not checked
				// because the bean already holds a value for it.
				if(TextUtils.isEmpty(name) || TextUtils.isEmpty(password) || TextUtils.isEmpty(hospita) ||TextUtils.isEmpty(officeT) ||TextUtils.isEmpty(postT)){
					ToastUtils.showToast("请把信息填写完全");
					return;
				}
				// Passwords with 5 or fewer characters are rejected here.
				if(password.length()<6){
					ToastUtils.showToast("密码长度在6-20位");
					return;
				}
				appregisterBean.dName = name;
				// The bean receives Md5Util.encode's output, not the typed text.
				appregisterBean.dPassword = Md5Util.encode(password);
				appregisterBean.dHos = hospita;
				// The dialog is shown before the request, so onBack always has a visible dialog to
				// dismiss.
				dialog.show();
				manager.setData(appregisterBean);
				manager.doRequest();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		// A result code of 0 means a department pick. Android's cancel result is also 0, so
		// leaving either picker with back also lands here and redisplays the stored department.
		if(requestCode ==100&& resultCode == 0){
			appregisterBean = ((MainApplication)getApplication()).AppregisterBean;
			officeEt.setText(appregisterBean.dDept);
		}
		// A result code of 1 comes only from a title pick, so the title field is refreshed from
		// the application's bean.
		if(requestCode ==100&& resultCode == 1){
			appregisterBean = ((MainApplication)getApplication()).AppregisterBean;
			postEt.setText(appregisterBean.dTitle);
		}
	}
}
