/*
 * Base adapter whose rows are single TextViews built in code; subclasses only choose the string
 * for each item.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.ui.utile.DensityUtil;

/**
 * 每行只显示一行文字的列表，文字由子类从数据取出
 */
public abstract class TextRowAdapter<T> extends AdapterBase<T> {

	private Context context;

	public TextRowAdapter(Context context) {
		this.context = context;
	}

	/** 该行显示的文字 */
	protected abstract String getText(T bean);

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		// Recycled views are always TextViews made here, so the cast holds; styling is applied
		// only when a view is created.
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = new TextView(context);
			// 14dp of padding on every side, converted to pixels for the screen density.
			int padding = DensityUtil.dip2px(context, 14);
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextColor(context.getResources().getColor(R.color.dark_black));
			tv.setTextSize(16);
		}
		tv.setText(getText(mList.get(position)));
		return tv;
	}

	@Override
	protected void onReachBottom() {
	}
}
