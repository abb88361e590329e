/*
 * Shows one add-number request, passed in as the "HosAddres" intent extra, in a read-only layout
 * with only a back button and title. Subclasses change the layout through getLayoutId and the text
 * through getInfo, and both are called from this onCreate. Their overrides therefore run before
 * the rest of a subclass's onCreate and cannot rely on fields that the subclass sets afterwards.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.HosAddres;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.utile.DateUtil;

/**
 * 已同意的加号请求
 */
public class AddNumAgreeActivity extends ActionBarTile {

	protected HosAddres bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
		setTitleText(R.string.add_num_title);
		setBtnLeftOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bean = (HosAddres) getIntent().getSerializableExtra("HosAddres");
		((TextView) findViewById(R.id.add_num_info_tv)).setText(getInfo());
	}

	protected int getLayoutId() {
		return R.layout.activity_add_num_info;
	}

	/** 患者、加号时间（plusTime为yyyyMMdd，ampm "0"上午）和状态 */
	protected String getInfo() {
		String date = bean.getPlusTime();
		// Cuts the eight yyyyMMdd digits at positions 4 and 6 into yyyy-MM-dd. A value shorter
		// than six characters throws here.
		date = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
		String week = "";
		// A failure to compute the weekday only leaves week blank; the rest of the text is still
		// built.
		try {
			week = DateUtil.dayForWeek(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String status = bean.getpStatus();
		return "患者：" + bean.getPatName() + "  " + bean.getPatSex() + "  " + bean.getPatAge() + "岁"
				+ "\n加号时间：" + date + " " + week + ("0".equals(bean.getAmpm()) ? "上午" : "下午")
				+ "\n状态：" + ("Y".equals(status) ? "已同意" : "N".equals(status) ? "已拒绝" : "待处理");
	}
}
