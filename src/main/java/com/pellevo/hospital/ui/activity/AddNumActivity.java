/*
 * Shows four AddNumPagerAll pages in a ViewPager with tab titles. The pages are built with the
 * arguments 1 to 4, in the same order as the titles. On each resume, a pending
 * mainApplication.allAddNum is handed to every page together with its position and then cleared. A
 * set isAddNumChange flag makes every page run setReload, and the flag is then cleared. The back
 * button in the title bar finishes the screen.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.ConsultViewPagerAdapter;
import com.pellevo.hospital.ui.pager.AddNumPagerAll;
import com.pellevo.hospital.ui.pager.BasePager;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class AddNumActivity extends ActionBarTile {
	/**
	 * The four titles line up by position with the four pages that getTab builds, so both lists
	 * must keep the same length and order.
	 */
	private String[] titles = { "全部", "已同意", "已拒绝","待处理" };
	private ConsultViewPagerAdapter adapter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_num);
		initTitleView();
		findView();
	}
	private void findView() {
		ViewPager viewPager = (ViewPager) findViewById(R.id.add_num_pager);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.add_num_indicator);
		adapter = new ConsultViewPagerAdapter(getTab(), titles);
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
	}
	private void initTitleView() {
		setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
		setTitleText(R.string.add_num_title);
		setBtnLeftOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	private ArrayList<BasePager> getTab(){
		ArrayList<BasePager> listPager=new ArrayList<BasePager>();
		listPager.add(new AddNumPagerAll(this, 1));
		listPager.add(new AddNumPagerAll(this, 2));
		listPager.add(new AddNumPagerAll(this, 3));
		listPager.add(new AddNumPagerAll(this, 4));
		return listPager;
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (mainApplication.allAddNum != null) {
			// Each page gets the same data along with its index from 0 to 3. Clearing the data
			// afterwards keeps the next onResume from applying it again.
			for (int i=0;i<adapter.listPager.size();i++) {
				BasePager pager=adapter.listPager.get(i);
				pager.lodingData(mainApplication.allAddNum,i);
				}
			mainApplication.allAddNum=null;// 清空數據
		}
		if (mainApplication.isAddNumChange){
			if(adapter!=null){
				pushAddNumber();
			}
			// The flag is cleared even when adapter is null, so a change seen at that point is not
			// retried later.
			mainApplication.isAddNumChange = false;
		}
	}
	public boolean pushAddNumber() {
		for (int i=0;i<adapter.listPager.size();i++) {
			BasePager pager=adapter.listPager.get(i);
			pager.setReload();
		}
		// Always returns true after every page has been told to reload.
		return true;
	}
}
