/*
 * Hosts two advice pages in a tabbed ViewPager, and both receive the "send" extra so they can work
 * as pickers when opened from chat. Changes made on the edit and list screens come back in
 * onResume. It reads the shared advice flag and object from mainApplication, passes them to every
 * page, then clears both.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.ConsultViewPagerAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.CustomMedicalOrderPager;
import com.pellevo.hospital.ui.pager.UseAdvicePager;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 医嘱：医嘱模板和个人常用医嘱两页。带"send"打开时(聊天)可选择医嘱发送
 */
public class ChooseAdviceActivity extends ActionBarTile {
	private String[] titles = { "医嘱模板", "个人医嘱" };
	private ConsultViewPagerAdapter adapter = null;
	/**
	 * This is null when the extra is absent, and it is passed unchanged to both pages.
	 */
	private String send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_advice);
		send = getIntent().getStringExtra("send");
		initTitleView();
		findView();
	}

	private void findView() {
		ViewPager viewPager = (ViewPager) findViewById(R.id.advice_pager);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.advice_indicator);
		adapter = new ConsultViewPagerAdapter(getTab(), titles);
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
	}

	private void initTitleView() {
		setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
		setTitleText(R.string.advice_title);
		setBtnLeftOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private ArrayList<BasePager> getTab() {
		ArrayList<BasePager> listPager = new ArrayList<BasePager>();
		listPager.add(new UseAdvicePager(this, send));
		listPager.add(new CustomMedicalOrderPager(this, send));
		return listPager;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 添加或修改过的医嘱交给各页一次；删除时advice为空，各页重读缓存
		if (mainApplication.isadviceChange) {
			for (BasePager pager : adapter.listPager) {
				if (mainApplication.advice != null) {
					pager.lodingData(mainApplication.advice);
				} else {
					pager.lodingData();
				}
			}
			// Both values are cleared only after every page has run, so each change is applied
			// once. The adapter is always set here because onCreate runs before onResume.
			mainApplication.advice = null;
			mainApplication.isadviceChange = false;
		}
	}
}
