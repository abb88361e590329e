/*
 * Resets a forgotten password with two requests. The code button asks the server to send a
 * verification code to the entered phone, and the submit button sends the phone, the code and the
 * MD5 of the new password. Both managers report back through onBack, which tells them apart by
 * whether the result is CaptchaData. A successful code request starts the TimeButton countdown,
 * and a successful reset closes the screen. Input is checked before either request is made.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.CaptchaDataManager;
import com.pellevo.hospital.net.manage.FindpwdDataManager;
import com.pellevo.hospital.net.source.account.CaptchaData;
import com.pellevo.hospital.net.source.account.FindpwdData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.Md5Util;
import com.pellevo.hospital.ui.utile.StringUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.view.TimeButton;

/**
 * 忘记密码：手机号 + 验证码 + 新密码
 */
public class FindPwdActivity extends ActionBarCommonrTitle {

	/** 验证码类型：找回密码（注册为"3"） */
	private static final String CTYPE_FINDPWD = "2";

	/**
	 * These inputs are read on each click, and the phone is validated for both buttons.
	 */
	private EditText et_phone, et_code, et_password;
	/**
	 * The countdown starts only after the server confirms the code was sent, and the button is
	 * told to stop in onDestroy.
	 */
	private TimeButton code_btn;
	private CaptchaDataManager captchaManager;
	private FindpwdDataManager manager;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		setActionTtitle(R.string.findpwd_title);
		showBack();
		et_phone = (EditText) findViewById(R.id.findpwd_phone_et);
		et_code = (EditText) findViewById(R.id.findpwd_code_et);
		et_password = (EditText) findViewById(R.id.findpwd_password_et);
		code_btn = (TimeButton) findViewById(R.id.findpwd_code_btn);
		code_btn.setOnClickListener(this);
		findViewById(R.id.findpwd_btn).setOnClickListener(this);
		captchaManager = new CaptchaDataManager(this);
		manager = new FindpwdDataManager(this);
		// The waiting dialog is shown only for the reset request but is dismissed on every
		// callback, including captcha results.
		dialog = DialogUtils.createWaitingDialog(this);
	}

	@Override
	public void onDestroy() {
		// Stops the countdown before the activity is torn down, so its timer does not keep running
		// against a destroyed view.
		code_btn.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// The phone is read before the switch because both actions need it.
		String phone = et_phone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.findpwd_code_btn:
			if (TextUtils.isEmpty(phone) || !StringUtil.isPhone(phone)) {
				ToastUtils.showToast("请输入正确的手机号");
				return;
			}
			// The second argument is passed as given, and the type constant marks this as a
			// password-recovery code.
			captchaManager.setData(phone, "1", CTYPE_FINDPWD);
			captchaManager.doRequest();
			break;
		case R.id.findpwd_btn:
			String code = et_code.getText().toString().trim();
			String password = et_password.getText().toString().trim();
			if (TextUtils.isEmpty(phone) || !StringUtil.isPhone(phone)) {
				ToastUtils.showToast("请输入正确的手机号");
				return;
			}
			if (TextUtils.isEmpty(code)) {
				ToastUtils.showToast("请输入验证码");
				return;
			}
			// Only a minimum of 6 characters, counted after trimming, is checked here.
			if (password.length() < 6) {
				ToastUtils.showToast("密码长度在6-20位");
				return;
			}
			// The new password is sent as its MD5 hash rather than as typed.
			manager.setData(phone, code, Md5Util.encode(password));
			manager.doRequest();
			dialog.show();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			// Captcha results are recognised by type, and any other success is the reset result.
			if (obj instanceof CaptchaData) {
				code_btn.startTimer();
				ToastUtils.showToast("验证码发送成功");
			} else {
				ToastUtils.showToast(R.string.findpwd_complete);
				finish();
			}
			break;
		case AbstractDataManager.WHAT_FAILED:
			if (obj instanceof CaptchaData) {
				ToastUtils.showToast(((CaptchaData) obj).msg);
			} else {
				ToastUtils.showToast(((FindpwdData) obj).msg);
			}
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
}
