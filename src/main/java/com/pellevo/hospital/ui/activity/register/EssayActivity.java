/*
 * Shows the registration service agreement: a fixed layout under a titled action bar with a back
 * button, and no other logic.
 */
package com.pellevo.hospital.ui.activity.register;

import android.os.Bundle;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;

/**
 * 注册页的服务协议
 */
public class EssayActivity extends ActionBarCommonrTitle {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_essay);
		setActionTtitle(R.string.register_essay_title);
		showBack();
	}
}
