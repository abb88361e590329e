/*
 * ViewPager adapter over a list of BasePager pages, where each page supplies its own view. Titles
 * are taken from the array by position, so the array needs an entry for every page.
 * instantiateItem attaches the page view, destroyItem detaches it, and the view itself serves as
 * the page key.
 */
package com.pellevo.hospital.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pellevo.hospital.ui.pager.BasePager;

import java.util.ArrayList;

/**
 * 文字标签页的ViewPager适配器，titles与listPager按位置对应
 */
public class ConsultViewPagerAdapter extends PagerAdapter {

	public ArrayList<BasePager> listPager;
	private String[] titles;

	public ConsultViewPagerAdapter(ArrayList<BasePager> listPager, String[] titles) {
		this.listPager = listPager;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return listPager.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Throws if titles is shorter than the page list.
		return titles[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A pager builds its view once and hands back the same view afterwards.
		View view = listPager.get(position).getView();
		// destroyItem must detach this view before it can be added again, because a view can have
		// only one parent.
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
