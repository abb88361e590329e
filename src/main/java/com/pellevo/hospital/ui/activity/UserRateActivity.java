package com.pellevo.hospital.ui.activity;

import com.pellevo.hospital.ui.activity.base.BaseActivity;

public class UserRateActivity extends BaseActivity {
}
