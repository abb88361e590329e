/*
 * Adapter for the main screen's four tabs, with fixed titles and an icon resource per tab that the
 * indicator reads by index.
 */
package com.pellevo.hospital.ui.adapter;

import com.pellevo.hospital.ui.pager.BasePager;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

/**
 * 主界面四个标签页（首页、患者、咨询、设置）的适配器，标签带图标
 */
public class MainViewPagerAdapter extends ConsultViewPagerAdapter implements IconPagerAdapter {

	private static final String[] TITLES = { "首页", "患者", "咨询", "设置" };

	private ArrayList<Integer> listIcon;

	public MainViewPagerAdapter(ArrayList<BasePager> listPager, ArrayList<Integer> listIcon) {
		super(listPager, TITLES);
		this.listIcon = listIcon;
	}

	/** 更换图标，调用者随后刷新指示器 */
	public void setIcon(ArrayList<Integer> listIcon) {
		this.listIcon = listIcon;
	}

	@Override
	public int getIconResId(int index) {
		// listIcon needs an entry for each page index; a shorter list throws.
		return listIcon.get(index);
	}
}
