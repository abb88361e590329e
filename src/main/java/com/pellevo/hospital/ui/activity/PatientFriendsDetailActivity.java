package com.pellevo.hospital.ui.activity;

import com.pellevo.hospital.net.parameters.in.BasePushResult;
import com.pellevo.hospital.ui.activity.base.BaseActivity;

public class PatientFriendsDetailActivity extends BaseActivity {
	public boolean pushReply(BasePushResult r) {
		return false;
	}
}
