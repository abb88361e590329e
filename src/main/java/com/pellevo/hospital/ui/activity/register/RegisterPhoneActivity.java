/*
 * First registration step: it validates a phone number and asks CaptchaDataManager to send a
 * verification code. Once the agreement box is ticked and a code is typed, it puts the phone, the
 * code and a default sex into a new bean on the application and opens RegisterInfoActivity.
 * isCanCilcked blocks a second code request until onBack reports on the first. The countdown
 * button starts only after a successful send.
 */
package com.pellevo.hospital.ui.activity.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.CaptchaDataManager;
import com.pellevo.hospital.net.parameters.outs.AppregisterBean;
import com.pellevo.hospital.net.source.account.CaptchaData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.StringUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.TimeButton;

public class RegisterPhoneActivity extends ActionBarTile implements View.OnClickListener {

	private Button next;
	/**
	 * This starts true, so the agreement counts as accepted unless the box is unticked.
	 */
	private boolean isRead = true;
	private TimeButton identifying_code_button;
	private EditText et_phoneNumber;
	private EditText identifying_code;
	private AppregisterBean appregisterBean;
	/**
	 * Cleared when a code request goes out and set again in onBack, whatever the outcome.
	 */
	private boolean isCanCilcked = true;
	private CaptchaDataManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_phone);
		findView();
		initView();
		// A fresh bean is made each time this screen is created. It reaches the application only
		// when Next passes validation.
		appregisterBean = new AppregisterBean();
		manager = new CaptchaDataManager(this);
	}

	private void findView() {
		setActionVisibility(View.GONE);
		setActionVisibilityTwo(View.GONE);
		next = (Button) findViewById(R.id.btn_next);
		identifying_code_button = (TimeButton) findViewById(R.id.identifying_code_button);
		et_phoneNumber = (EditText) findViewById(R.id.et_phoneNumber);
		identifying_code = (EditText) findViewById(R.id.identifying_code);
		findViewById(R.id.liji_login).setOnClickListener(this);
		findViewById(R.id.tv_url).setOnClickListener(this);
		CheckBox cb = (CheckBox) findViewById(R.id.ck_agreen);
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				isRead = isChecked;

			}
		});
	}

	/**
	 * 初始化View
	 */
	protected void initView() {
		next.setOnClickListener(this);
		identifying_code_button.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		// Destruction is passed to the countdown button before the activity's own teardown.
		identifying_code_button.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
			case R.id.identifying_code_button:
				String phone = et_phoneNumber.getText().toString();
				// This is the same phone check that Next uses. StringUtil.isPhone decides the
				// accepted format.
				if (TextUtils.isEmpty(phone) || !StringUtil.isPhone(phone)) {
					ToastUtils.showToast("请输入正确的手机号");
					return;
				}
				// A tap while a request is still outstanding only shows a toast and sends nothing.
				if(isCanCilcked){
					manager.setData(phone, "1", "3");
					manager.doRequest();
					isCanCilcked = false;
				}else{
					ToastUtils.showToast("请不要连续点击");
				}
				break;
			case R.id.btn_next:
				if (!isRead) {
					ToastUtils.showToast("您必须同意《点点医生服务协议》！");
					return;
				}
				String phonenum = et_phoneNumber.getText().toString();
				String code = identifying_code.getText().toString();
				// The phone number is read and checked again here, so a number edited after the
				// code was sent is the one stored.
				if (TextUtils.isEmpty(phonenum) || !StringUtil.isPhone(phonenum)) {
					ToastUtils.showToast("请输入正确的手机号");
					return;
				}
				if (TextUtils.isEmpty(code)) {
					ToastUtils.showToast("请输入验证码");
					return;
				}
				appregisterBean.dMobile = phonenum;
				// This is the default sex. RegisterInfoActivity overwrites it only if its radio
				// selection changes.
				appregisterBean.dSex = "男";
				appregisterBean.captcha = code;
				((MainApplication)getApplication()).AppregisterBean = appregisterBean;
				// The next step and its pickers read the bean from the application. This screen
				// finishes, so going back from the next step does not return here.
				ActivityUtile.startActivityCommon(RegisterInfoActivity.class);
				finish();
				break;
			case R.id.tv_url:
				ActivityUtile.startActivityCommon(EssayActivity.class);
				break;
			case R.id.liji_login:
				finish();
				break;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
			case AbstractDataManager.WHAT_SUCCESS:
				// The countdown starts on confirmed delivery, not on the tap, so a failed send
				// leaves the button usable.
				identifying_code_button.startTimer();
				ToastUtils.showToast("验证码发送成功");
				break;
			case AbstractDataManager.WHAT_FAILED:
				CaptchaData data = (CaptchaData) obj;
				ToastUtils.showToast(data.msg);
				break;
			case AbstractDataManager.WHAT_NETERR:
				ToastUtils.showToast(R.string.common_reload_tip);
				break;
			default:
				break;
		}
		// The flag is reset after every reply, including failure and network error, so the user
		// can request a code again.
		isCanCilcked = true;
	}
}
