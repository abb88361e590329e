/*
 * Shows a list of advice templates from the inherited mList, each row with its content text, a
 * delete icon and an edit icon. Delete clicks pass the row position to the AdapterInterface given
 * at construction. Edit clicks open EditAdviceActivity with that row's AdviceResult in a Bundle
 * under "bean". changeBean and deleteBean patch mList by advice id and refresh the list.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.AdviceResult;
import com.pellevo.hospital.ui.activity.EditAdviceActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;

public class CustomAdviceDoAdapter extends AdapterBase<AdviceResult> {
 private  Context context;
 private  AdapterInterface adapterInterface;
	public CustomAdviceDoAdapter(Context context,AdapterInterface adapterInterface) {
		this.context = context;
		this.adapterInterface =adapterInterface;
	}
	/**
	 * Matches by advice id compared as strings and copies only the content. An unmatched item is
	 * inserted at the top, unlike ConsultAdapter, which appends.
	 */
	public void changeBean(AdviceResult userAdvice) {
			boolean isChange = false;
			for (int i = 0; i < mList.size(); i++) {
				AdviceResult bean = mList.get(i);
				if (("" + bean.getAdviceId()).equals(""
						+ userAdvice.getAdviceId())) {
					bean.setAdviceContent(userAdvice.getAdviceContent());
					isChange = true;
					break;
				}
			}
			if (!isChange) {
				mList.add(0,userAdvice);
			}
			notifyDataSetChanged();

	}
	
	/**
	 * Removes the first item whose advice id, as a string, matches the given one. The list
	 * refreshes even when nothing matched, but an empty list skips the refresh.
	 */
	public void deleteBean(AdviceResult userAdvice) {
		if (mList.size() != 0) {
			for (int i = 0; i < mList.size(); i++) {
				AdviceResult bean = mList.get(i);
				if (("" + bean.getAdviceId()).equals(""
						+ userAdvice.getAdviceId())) {
					mList.remove(i);
					break;
				}
			}
			notifyDataSetChanged();
		}

	}
	
	
	@Override
	protected void onReachBottom() {
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.custom_advice_do_listview_item,parent, false);
			vh.tem_name_tv = (TextView) convertView.findViewById(R.id.tem_name_tv);
			vh.advice_delete_iv = (ImageView) convertView.findViewById(R.id.advice_delete_iv);
			vh.advice_edit_iv = (ImageView) convertView.findViewById(R.id.advice_edit_iv);
			vh.line_one_view = convertView.findViewById(R.id.line_one_view);
			vh.line_two_view = convertView.findViewById(R.id.line_two_view);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.tem_name_tv.setText(mList.get( position).getAdviceContent());
		// Each OnClick carries only what its button needs, the position for delete and the item
		// for edit, while its other field stays at the default.
		vh.advice_delete_iv.setOnClickListener(new OnClick( position));
		vh.advice_edit_iv.setOnClickListener(new OnClick( mList.get( position)));
		// Only the last row swaps line_one_view for line_two_view. With 3 items, position 2 gets
		// line_two_view and positions 0 and 1 keep line_one_view.
		if(position==mList.size()-1){
			vh.line_one_view.setVisibility(View.GONE);
			vh.line_two_view.setVisibility(View.VISIBLE);
		}else{
			vh.line_one_view.setVisibility(View.VISIBLE);
			vh.line_two_view.setVisibility(View.GONE);
		}
		return convertView;
	}
	class ViewHolder {
		 TextView tem_name_tv;
		 ImageView advice_edit_iv;
		 ImageView advice_delete_iv;
		 View line_one_view,line_two_view;
	}
	/**
	 * A single listener class serves both icons and branches on the clicked view's id. The
	 * constructor used decides whether index or bean holds a real value.
	 */
	class OnClick implements View.OnClickListener{
		private int index;
		private AdviceResult bean;
		public OnClick(int index) {
			this.index = index;
		}
		public OnClick(AdviceResult bean) {
			this.bean = bean;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.advice_delete_iv:
				// Deletion is left to the interface owner, which receives only the position, not
				// the item.
				adapterInterface.OnClick(index);
				break;
			case R.id.advice_edit_iv://编辑
				Bundle bundle=new Bundle();
				// putSerializable accepts AdviceResult only because it is Serializable, and
				// EditAdviceActivity reads it back under the "bean" key.
				bundle.putSerializable("bean", bean);
				ActivityUtile.startActivityCommon(EditAdviceActivity.class, bundle);
				break;
			}
		}
	}
}
