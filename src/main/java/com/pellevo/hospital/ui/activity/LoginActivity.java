/*
 * Signs a user in with the phone number and the MD5 of the password, pre-filling both fields from
 * what DataSave stored. On success, onBack stores the account type and workplace list in the
 * application. It merges the matching workplace into the doctor's profile for type "1" or clears
 * the doctor token for type "3". It then saves the credentials and opens either the workplace
 * chooser or the main screen. The register and forgot-password links only start their screens.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.mellezo.ddysyy.wczt.R;

import com.common.constants.Constants;
import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.LoginDataManager;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.YyghYyysVo;
import com.pellevo.hospital.net.source.account.LoginData;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.register.RegisterPhoneActivity;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.Md5Util;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText etPhone, etPassword;
	private Dialog dialog;
	private LoginDataManager manager;
	/**
	 * Kept from the click so that onBack saves exactly what was submitted.
	 */
	private String phone, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		etPhone = (EditText) findViewById(R.id.login_phone_et);
		etPassword = (EditText) findViewById(R.id.login_password_et);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.login_register_tv).setOnClickListener(this);
		findViewById(R.id.login_findpwd_tv).setOnClickListener(this);
		etPhone.setText(DataSave.readData(DataSave.LOGIN_NAME));
		etPassword.setText(DataSave.readData(DataSave.LOGIN_PASSWORD));
		manager = new LoginDataManager(this);
		dialog = DialogUtils.createWaitingDialog(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			phone = etPhone.getText().toString().trim();
			password = etPassword.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToast(R.string.login_phone_empty);
				return;
			}
			if (TextUtils.isEmpty(password)) {
				ToastUtils.showToast(R.string.login_password_empty);
				return;
			}
			// The request carries the MD5 of the trimmed password.
			manager.setData(phone, Md5Util.encode(password));
			manager.doRequest();
			dialog.show();
			break;
		case R.id.login_register_tv:
			startActivity(new Intent(this, RegisterPhoneActivity.class));
			break;
		case R.id.login_findpwd_tv:
			startActivity(new Intent(this, FindPwdActivity.class));
			break;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			LoginData data = (LoginData) obj;
			mainApplication.setType(data.type);
			mainApplication.setUserList(data.yyysList);
			if ("1".equals(data.type)) {
				LoingUserBean docVo = data.docInfo;
				// 选中的工作单位信息合并到用户信息
				for (YyghYyysVo vo : data.yyysList) {
					// Ids are compared as strings, so differing id types still match and a null on
					// either side does not throw. Each workplace whose did matches overwrites the
					// ids and counts, so with several matches the last one wins.
					if (("" + vo.getDid()).equals("" + docVo.getDid())) {
						docVo.setHosId(vo.getHosId());
						docVo.setDocId(vo.getDocId());
						docVo.setDeptId(vo.getDeptId() + "");
						docVo.setYszc(vo.getYszc());
						docVo.setOrderCount(vo.getOrderCount());
						docVo.setArticleCount(vo.getArticleCount());
						docVo.setPatientCount(vo.getPatientCount());
						docVo.setdQrcodeUrl(vo.getdQrcodeUrl());
					}
				}
				mainApplication.setUser(docVo);
			} else if ("3".equals(data.type)) {
				// 助理的旧医生token作废，选择单位时向服务器换取
				Constants.setTOKEN_DOC("");
			}
			// Credentials are saved only after a successful login, so a failed attempt leaves the
			// earlier ones for pre-fill.
			DataSave.saveData(DataSave.LOGIN_NAME, phone);
			DataSave.saveData(DataSave.LOGIN_PASSWORD, password);
			Intent intent = new Intent();
			// More than one workplace, or type "3", sends the user to choose a unit first. For
			// example, a type "1" user with one workplace goes straight to MainActivity.
			if (data.yyysList.size() > 1 || "3".equals(data.type)) {
				intent.setClass(this, MyWorkActivity.class);
			} else {
				intent.setClass(this, MainActivity.class);
			}
			startActivity(intent);
			finish();
			break;
		case AbstractDataManager.WHAT_FAILED:
			// On failure, the server message comes in LoginData.
			ToastUtils.showToast(((LoginData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
}
