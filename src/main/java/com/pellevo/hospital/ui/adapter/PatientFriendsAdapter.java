/*
 * Draws the posts in the inherited mList as rows showing the author's face, the title, the author
 * name, the post date and the reply count, plus two flag markers. Rows are inflated against the
 * parent without being attached and are reused through a tagged ViewHolder.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.in.DocPatPostVo;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.view.RoundImageView;

public class PatientFriendsAdapter extends AdapterBase<DocPatPostVo> {

	private Context context;

	public PatientFriendsAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			// Passing parent with false gives the row the parent's layout parameters while leaving
			// attachment to the list.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.patient_friends_listview_item, parent, false);
			viewHolder.title_img = (RoundImageView) convertView
					.findViewById(R.id.title_img);
			viewHolder.title_type = (TextView) convertView
					.findViewById(R.id.title_type);
			viewHolder.title_name = (TextView) convertView
					.findViewById(R.id.title_name);
			viewHolder.title_zhiding = (TextView) convertView
					.findViewById(R.id.title_zhiding);
			viewHolder.title_patient_name = (TextView) convertView
					.findViewById(R.id.title_patient_name);
			viewHolder.title_time = (TextView) convertView
					.findViewById(R.id.title_time);
			viewHolder.message_num = (TextView) convertView
					.findViewById(R.id.message_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		BitmapMgr.loadSmallBitmap(viewHolder.title_img, mList.get(position)
				.getUserFaceUrl(), R.drawable.default_icon);

		// isEss and isTop must be non-null because equals is called on them. Only the exact value
		// Y shows the orange [精] tag or the title_zhiding marker; otherwise both are hidden so
		// recycled rows are reset.
		if (mList.get(position).getIsEss().equals("Y")) {
			viewHolder.title_type.setVisibility(View.VISIBLE);
			viewHolder.title_type.setText("[精]");
			viewHolder.title_type.setTextColor(context.getResources().getColor(
					R.color.orange));
		} else {
			viewHolder.title_type.setVisibility(View.GONE);
		}

		if (mList.get(position).getIsTop().equals("Y")) {
			viewHolder.title_zhiding.setVisibility(View.VISIBLE);
		} else {
			viewHolder.title_zhiding.setVisibility(View.GONE);
		}

		viewHolder.title_patient_name
				.setText((mList.get(position).getUserName()));

		// Appending an empty string makes the count a String, so setText never treats the number
		// as a resource id.
		viewHolder.message_num.setText(mList.get(position).getReplyCount() + "");
		// The date text comes from DateUtil.getTimeYMD, the same formatter the other adapters here
		// use for dates.
		viewHolder.title_time.setText(DateUtil.getTimeYMD(mList.get(position)
				.getPostTime()));

		viewHolder.title_name.setText(mList.get(position).getPostTitle());

		return convertView;

	}

	@Override
	protected void onReachBottom() {

	}

	class ViewHolder {
		RoundImageView title_img;
		TextView title_type;
		TextView title_name;
		TextView title_zhiding;
		TextView title_patient_name;
		TextView title_time;
		TextView message_num;
	}
}
