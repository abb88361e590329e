/*
 * Binds post replies to the platform's two-line list row. The first line holds the replier's name
 * and the post time, and the second line holds the reply text. It does no paging.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellevo.hospital.net.parameters.in.DocPatPostVo;
import com.pellevo.hospital.ui.utile.DateUtil;

/**
 * 帖子的回复：回复人、时间和内容
 */
public class PostReplyAdapter extends AdapterBase<DocPatPostVo> {

	private Context context;

	public PostReplyAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows reuse the inflated view; both text views are rewritten on every bind,
			// so no stale text remains.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		DocPatPostVo bean = mList.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getUserName() + "  "
				+ DateUtil.getTimeYMDHMS(bean.getPostTime()));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getPostContent());
		return convertView;
	}

	@Override
	protected void onReachBottom() {

	}
}
