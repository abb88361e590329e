package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.DocScheduleModle;
import com.pellevo.hospital.ui.utile.DensityUtil;

/**
 * 模板列表：每行显示模板名称
 */
public class TempletAdapter extends AdapterBase<DocScheduleModle> {

	private Context context;

	public TempletAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = new TextView(context);
			int padding = DensityUtil.dip2px(context, 14);
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextColor(context.getResources().getColor(R.color.dark_black));
			tv.setTextSize(16);
		}
		tv.setText(mList.get(position).getModleName());
		return tv;
	}

	@Override
	protected void onReachBottom() {
	}
}
