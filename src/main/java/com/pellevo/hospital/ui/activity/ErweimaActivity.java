/*
 * Shows the logged-in user's QR code image with their name, hospital and department, all filled in
 * once in onCreate from the login user the application holds.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;

/**
 * 我的二维码：二维码图片、姓名、医院、科室
 */
public class ErweimaActivity extends ActionBarCommonrTitle {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erweima);
		setActionTtitle(R.string.erweima_title);
		showBack();
		// A logged-in user must exist. The values are read once, so changes made to the user
		// elsewhere appear only when this screen is opened again.
		LoingUserBean user = mainApplication.getLoginUser();
		((TextView) findViewById(R.id.erweima_name_tv)).setText(user.getdName());
		((TextView) findViewById(R.id.erweima_hos_tv)).setText(user.getHosName());
		((TextView) findViewById(R.id.erweima_dept_tv)).setText(user.getdDept());
		// The code image is fetched from the user's QR URL, with default_icon passed as the
		// placeholder resource.
		BitmapMgr.loadBigBitmap((ImageView) findViewById(R.id.erweima_iv),
				user.getdQrcodeUrl(), R.drawable.default_icon);
	}
}
