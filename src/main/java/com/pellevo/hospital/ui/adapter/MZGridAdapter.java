/*
 * Draws grid cells for the CZModel items in the inherited mList and colours each cell by its name
 * text. Each of the three branches sets both the background and the text colour, so a recycled
 * cell never keeps the colours of the item it showed before.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.ui.bean.CZModel;

public class MZGridAdapter extends AdapterBase<CZModel> {

	private Context context = null;

	public MZGridAdapter(Context context) {
		super();
		this.context = context;

	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift when items are inserted or removed ahead
		// of a row.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mz_grid_item, null);
			holder = new Holder();
			holder.tv = (TextView) convertView.findViewById(R.id.cz);
			holder.mz_grid_lin = (LinearLayout) convertView
					.findViewById(R.id.mz_grid_lin);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		CZModel model = mList.get(position);
		holder.tv.setText(model.getName());
		// An exact match on 出诊 gives a blue background with white text. Other names starting with
		// 周 get gray text and the rest get black, both on white.
		if (model.getName().equals("出诊")) {
			holder.mz_grid_lin.setBackgroundColor(context.getResources()
					.getColor(R.color.blue));
			holder.tv.setTextColor(context.getResources().getColor(
					R.color.whites));

		} else if (model.getName().startsWith("周")) {
			holder.mz_grid_lin.setBackgroundColor(context.getResources()
					.getColor(R.color.whites));
			holder.tv.setTextColor(context.getResources().getColor(
					R.color.gray_font));
		} else {
			holder.mz_grid_lin.setBackgroundColor(context.getResources()
					.getColor(R.color.whites));
			holder.tv.setTextColor(context.getResources().getColor(
					R.color.black));
		}
		return convertView;
	}

	@Override
	protected void onReachBottom() {
	}

	private class Holder {
		TextView tv = null;

		LinearLayout mz_grid_lin;
	}

}
