/*
 * Lists consultations from the inherited mList, one row per UserConsultForm. Each row shows the
 * patient name, reply count, consult time, question text, a face image and an optional consult
 * image. changeBean and deleteBean patch mList in place by consult id and then call
 * notifyDataSetChanged, so rows redraw through getExView. Rows are recycled with a ViewHolder
 * stored in each view's tag.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.in.UserConsultForm;
import com.pellevo.hospital.ui.utile.DateUtil;

public class ConsultAdapter extends AdapterBase<UserConsultForm> {

	private Context context;

	public ConsultAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Matches by consult id compared as strings, so two null ids count as equal. On a match only
	 * the reply count is copied; otherwise the item is appended at the end, also to an empty list.
	 */
	public void changeBean(UserConsultForm userConsultForm) {
		boolean isChange = false;
		for (int i = 0; i < mList.size(); i++) {
			UserConsultForm bean = mList.get(i);
			if (("" + bean.getConsultId()).equals(""
					+ userConsultForm.getConsultId())) {
				bean.setReplyCount(userConsultForm.getReplyCount());
				isChange = true;
				break;
			}
		}
		if (!isChange) {
			mList.add(userConsultForm);
		}
		notifyDataSetChanged();

	}

	/**
	 * Removes the first item whose consult id, as a string, equals the given one. With no match
	 * nothing is removed but the list still refreshes; an empty list skips the refresh entirely.
	 */
	public void deleteBean(UserConsultForm userConsultForm) {
		if (mList.size() != 0) {
			for (int i = 0; i < mList.size(); i++) {
				UserConsultForm bean = mList.get(i);
				if (("" + bean.getConsultId()).equals(""
						+ userConsultForm.getConsultId())) {
					// Stopping right after the removal means the loop never reads indexes that
					// shifted down, and at most one item is removed.
					mList.remove(i);
					break;
				}
			}
			notifyDataSetChanged();
		}

	}

	/**
	 * Nothing happens when the list end is reached, so this adapter loads no further pages.
	 */
	@Override
	protected void onReachBottom() {
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.consult_listview_item, null);

			viewHolder.sicker_img = (ImageView) convertView
					.findViewById(R.id.sicker_img);//头像
            viewHolder.sicker_sex_iv = (ImageView) convertView
                    .findViewById(R.id.sicker_sex_iv);//sex
			viewHolder.consult_listview_img = (ImageView) convertView
					.findViewById(R.id.consult_listview_img);//咨询的图片
			viewHolder.sicker_name = (TextView) convertView
					.findViewById(R.id.sicker_name);//名字
			viewHolder.sicker_old = (TextView) convertView
					.findViewById(R.id.sicker_old);
			viewHolder.message_num = (TextView) convertView
					.findViewById(R.id.message_num);//回复数量
			viewHolder.message_date = (TextView) convertView
					.findViewById(R.id.message_date);//回复时间
			viewHolder.suggest = (TextView) convertView
					.findViewById(R.id.suggest);//用户提出的问题

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		UserConsultForm userConsultForm = mList.get(position);
		String imagePath = userConsultForm.getConsultImg();
		// The consult image view is hidden when the path is null or empty, so a recycled row from
		// an item with an image does not keep showing that image.
		if (!TextUtils.isEmpty(imagePath)) {
			BitmapMgr.loadSmallBitmap(viewHolder.consult_listview_img, imagePath,
					R.drawable.pictures_no);
			viewHolder.consult_listview_img.setVisibility(View.VISIBLE);
		} else {
			viewHolder.consult_listview_img.setVisibility(View.GONE);
		}

		viewHolder.sicker_name.setText(userConsultForm.getPatName());
		// The empty-string prefix turns the count into a String, so setText treats it as text
		// whatever numeric type the count has.
		viewHolder.message_num.setText("" + userConsultForm.getReplyCount());
		// Consult time is formatted to a year-month-day hour-minute-second string by DateUtil.
		viewHolder.message_date.setText(DateUtil.getTimeYMDHMS(userConsultForm
				.getConsultTime()));
		viewHolder.suggest.setText(userConsultForm.getConsultContent());
		BitmapMgr.loadSmallBitmap(viewHolder.sicker_img, userConsultForm.getPatFaceUrl(),
				0);
		return convertView;
	}

	class ViewHolder {
		ImageView sicker_img, sicker_sex_iv, consult_listview_img;
		TextView sicker_name, sicker_old;
		TextView message_num, message_date, suggest;
	}
}
