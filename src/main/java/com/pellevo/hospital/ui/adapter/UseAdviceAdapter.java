package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.DocAdviceType;
import com.pellevo.hospital.ui.utile.DensityUtil;

/**
 * 医嘱类型列表：每行显示类型名称
 */
public class UseAdviceAdapter extends AdapterBase<DocAdviceType> {

	private Context context;

	public UseAdviceAdapter(Context context) {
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
		tv.setText(mList.get(position).getTypeName());
		return tv;
	}

	@Override
	protected void onReachBottom() {
	}
}
