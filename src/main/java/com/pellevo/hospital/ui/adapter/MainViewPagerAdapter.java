package com.pellevo.hospital.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pellevo.hospital.ui.pager.BasePager;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

/**
 * 主界面四个标签页（首页、患者、咨询、设置）的适配器，标签带图标
 */
public class MainViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {

	private static final String[] TITLES = { "首页", "患者", "咨询", "设置" };

	public ArrayList<BasePager> listPager;
	private ArrayList<Integer> listIcon;

	public MainViewPagerAdapter(ArrayList<BasePager> listPager, ArrayList<Integer> listIcon) {
		this.listPager = listPager;
		this.listIcon = listIcon;
	}

	/** 更换图标，调用者随后刷新指示器 */
	public void setIcon(ArrayList<Integer> listIcon) {
		this.listIcon = listIcon;
	}

	@Override
	public int getIconResId(int index) {
		return listIcon.get(index);
	}

	@Override
	public int getCount() {
		return listPager.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = listPager.get(position).getView();
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
