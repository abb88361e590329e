package com.pellevo.hospital.ui.activity.base;

import android.app.Activity;
import android.os.Bundle;

import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.ui.MainApplication;

/**
 * 所有界面的基类：持有MainApplication，前台时登记为MainApplication.activity（推送据此分发）
 */
public class BaseActivity extends Activity implements DataManagerCallBack {

	protected MainApplication mainApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before subclasses call setContentView, whose init() may read the user.
		mainApplication = (MainApplication) getApplication();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mainApplication.activity = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Another activity may already have registered itself in its onResume.
		if (mainApplication.activity == this) {
			mainApplication.activity = null;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
	}
}
