/*
 * Sets up a two-tab ViewPager, one tab for all patients and one for grouped patients, under a
 * title bar whose left button closes the screen.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.ConsultViewPagerAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.ChoosePaitentAllListPager;
import com.pellevo.hospital.ui.pager.ChoosePatientListPager;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 选择患者：全部 / 按分组两个标签，点选的患者以结果码1和"DocPatientVo"返回
 */
public class ChoosePatientActivity extends ActionBarTile {

	private String[] titles = { "全部患者", "分组" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_patient);
		setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
		setTitleText(R.string.choose_patient_title);
		// The left button only calls finish, so going back sets no result.
		setBtnLeftOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ViewPager viewPager = (ViewPager) findViewById(R.id.choose_patient_pager);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.choose_patient_indicator);
		// The pages and titles are handed to the adapter as two lists in the same order. The pages
		// must therefore stay in the order of titles: index 0 with 全部患者 and index 1 with 分组.
		ArrayList<BasePager> listPager = new ArrayList<BasePager>();
		listPager.add(new ChoosePaitentAllListPager(this));
		listPager.add(new ChoosePatientListPager(this));
		viewPager.setAdapter(new ConsultViewPagerAdapter(listPager, titles));
		indicator.setViewPager(viewPager);
	}
}
