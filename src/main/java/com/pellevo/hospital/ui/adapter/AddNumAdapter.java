/*
 * Renders add-number request rows from HosAddres records into addnum_listview_item views, reusing
 * views through ViewHolder and reading each field from mList at the row position. Each bind sets a
 * status badge, name, age, a reformatted request date, a weekday plus half-day label, the avatar
 * and the sex icon, with every branch setting its view fully so a recycled row shows nothing
 * stale.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.in.HosAddres;
import com.pellevo.hospital.ui.utile.DateUtil;

/**
 * 加号请求适配器
 * 
 * 
 */
public class AddNumAdapter extends AdapterBase<HosAddres> {

	private Context context;

	public AddNumAdapter(Context context) {
		super();
		this.context = context;
	}

	@SuppressLint("NewApi")
	@Override
	protected View getExView(int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.addnum_listview_item, arg2, false);
			viewHolder.sicker_img = (ImageView) view
					.findViewById(R.id.sicker_img);
			viewHolder.item_sex_iv = (ImageView) view
					.findViewById(R.id.item_sex_iv);
			viewHolder.addnum_type = (TextView) view
					.findViewById(R.id.addnum_type);
			viewHolder.sicker_name = (TextView) view
					.findViewById(R.id.sicker_name);
			viewHolder.sicker_old = (TextView) view
					.findViewById(R.id.sicker_old);
			viewHolder.message_date = (TextView) view
					.findViewById(R.id.message_date);
			viewHolder.message_time = (TextView) view
					.findViewById(R.id.message_time);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// pStatus Y gets the agreed style, N the refused style, and any other value, including
		// empty, the pending style; getpStatus must be non-null.
		if (mList.get(position).getpStatus().equals("Y")) {
			viewHolder.addnum_type.setTextColor(context.getResources()
					.getColor(R.color.dark_green));
			viewHolder.addnum_type.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.addnum_agree_btn));
			viewHolder.addnum_type.setText("已同意");
		} else if (mList.get(position).getpStatus().equals("N")) {
			viewHolder.addnum_type.setTextColor(context.getResources()
					.getColor(R.color.light_black));
			viewHolder.addnum_type.setBackground(context.getResources()
					.getDrawable(R.drawable.addnum_disagree_btn));
			viewHolder.addnum_type.setText("已拒绝");
		} else {
			viewHolder.addnum_type.setTextColor(context.getResources()
					.getColor(R.color.orange));
			viewHolder.addnum_type.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.addnum_untreated_btn));
			viewHolder.addnum_type.setText("待处理");
		}

		// 姓名
		if (!TextUtils.isEmpty(mList.get(position).getPatName())) {
			// An empty or null name falls back to 未知 in the else branch; likewise a null age shows
			// 未知年龄, otherwise the age is suffixed with 岁.
			viewHolder.sicker_name.setText(mList.get(position).getPatName());
		} else {
			viewHolder.sicker_name.setText("未知");
		}

		// 年龄
		if (mList.get(position).getPatAge() != null) {
			viewHolder.sicker_old.setText(mList.get(position).getPatAge()
					+ "岁");
		} else {
			viewHolder.sicker_old.setText("未知年龄");
		}

		// plusTime is read as year in the first four characters, month in the next two and day in
		// the rest, then rejoined with hyphens; it needs at least six characters, or substring
		// throws.
		String date = mList.get(position).getPlusTime();
		String year = date.substring(0, 4);
		String mon = date.substring(4, 6);
		String day = date.substring(6);
		String new_date = year + "-" + mon + "-" + day;
		viewHolder.message_date.setText(new_date);

		// Label kept when DateUtil.dayForWeek throws on the rebuilt date.
		String week = "周一";
		try {
			week = DateUtil.dayForWeek(new_date);
		} catch (Exception e) {

			e.printStackTrace();
		}
		// ampm 0 appends 上午 (morning) and any other value 下午 (afternoon); getAmpm must be
		// non-null.
		if (mList.get(position).getAmpm().equals("0")) {
			week += "上午";
		} else {
			week += "下午";
		}
		viewHolder.message_time.setText(week);

		// 加载头像
		BitmapMgr.loadSmallBitmap(viewHolder.sicker_img, mList.get(position)
				.getPatFaceUrl(), R.drawable.default_icon);

		// 设置性别
		if (TextUtils.isEmpty(mList.get(position).getPatSex())) {
			// An empty sex hides the icon; 男 picks sex_man and any other value sex_woman.
			viewHolder.item_sex_iv.setVisibility(View.GONE);
		} else {
			if (mList.get(position).getPatSex().equals("男")) {
				viewHolder.item_sex_iv.setImageResource(R.drawable.sex_man);
				viewHolder.item_sex_iv.setVisibility(View.VISIBLE);
			} else {
				viewHolder.item_sex_iv.setImageResource(R.drawable.sex_woman);
				viewHolder.item_sex_iv.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}

	class ViewHolder {
		ImageView sicker_img, item_sex_iv;
		TextView sicker_name, sicker_old, message_date, message_time,
				addnum_type;
	}

	@Override
	protected void onReachBottom() {

	}
}
