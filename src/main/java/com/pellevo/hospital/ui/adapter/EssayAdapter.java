/*
 * Shows articles as rows with title, date and a view count suffixed with 次, reusing recycled rows
 * through a holder stored in the view tag.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.GhArticle;

/**
 * 文章adapter
 */
public class EssayAdapter extends AdapterBase<GhArticle> {

	private Context context;

	public EssayAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setData(GhArticle ghArticle) {
		// A null article is ignored; otherwise it goes to the top of the list, ahead of older
		// rows.
		if (ghArticle != null) {
			mList.add(0, ghArticle);
			notifyDataSetChanged();
		}
	}

	/**
	 * Holder shared across calls; each getExView sets it before use.
	 */
	private ViewHolder holder;

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.essay_listview_item, parent, false);
			holder.essay_name_tv = (TextView) convertView.findViewById(R.id.essay_name_tv);
			holder.essay_date_tv = (TextView) convertView.findViewById(R.id.essay_date_tv);
			holder.look_times_tv = (TextView) convertView.findViewById(R.id.look_times_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.essay_name_tv.setText(mList.get(position).getGhArticleTitle());
		holder.essay_date_tv.setText(mList.get(position).getGhArticleTime());
		// Concatenation turns the count into text before the times suffix is added.
		holder.look_times_tv.setText(mList.get(position).getGhArticleCount() + "次");
		return convertView;
	}
	class ViewHolder {
		TextView essay_name_tv, essay_date_tv, look_times_tv;
	}

	@Override
	protected void onReachBottom() {
		
	}
}
