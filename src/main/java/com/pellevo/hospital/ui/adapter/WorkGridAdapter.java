/*
 * Grid adapter for work places. Each cell is a centered TextView with the hospital name above the
 * department name. The list is public, and the adapter does not notify when it is replaced from
 * outside.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellevo.hospital.net.parameters.in.YyghYyysVo;
import com.pellevo.hospital.ui.utile.DensityUtil;

import java.util.List;

/**
 * 工作地点表格：每格显示医院和科室
 */
public class WorkGridAdapter extends BaseAdapter {

	private Context context;
	public List<YyghYyysVo> list;

	public WorkGridAdapter(Context context, List<YyghYyysVo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView do not check for null, and with a count
		// of 0 they get no positions to look up.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextView tv = (TextView) view;
		if (tv == null) {
			tv = new TextView(context);
			// 10dp of padding converted to pixels, with the text centered in the cell.
			int padding = DensityUtil.dip2px(context, 10);
			tv.setPadding(padding, padding, padding, padding);
			tv.setGravity(Gravity.CENTER);
		}
		YyghYyysVo bean = list.get(position);
		tv.setText(bean.getHosName() + "\n" + bean.getDeptName());
		return tv;
	}
}
