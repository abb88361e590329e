package com.pellevo.hospital.ui.pager;

import android.view.View;
import android.widget.TextView;

import com.pellevo.hospital.ui.activity.base.BaseActivity;

public class MainPagerSetting extends BasePager {
	public MainPagerSetting(BaseActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateView() {
		return new TextView(activity);
	}
}
