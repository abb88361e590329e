/*
 * Lists patient groups with the name and the patient count in parentheses, reusing rows through a
 * holder stored in the view tag. Tapping a row's container opens the group details screen with
 * that GroupBean passed in a Bundle under the key GroupBean.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.GroupBean;
import com.pellevo.hospital.ui.activity.PatientGroupingDetailsActiivty;
import com.pellevo.hospital.ui.utile.ActivityUtile;

import java.util.ArrayList;
import java.util.List;

public class GroupingAdapter extends BaseAdapter {

	private Context context;
	public GroupingAdapter(Context context){
		this.context = context;
	}
	public List<GroupBean> list = new ArrayList<GroupBean>();
	public void setBean(GroupBean bean) {
		list.add(bean);
		notifyDataSetChanged();
	}
	public void setData(List<GroupBean> beans) {

			// Takes the given list as is, with no null check, sharing the object with the caller.
			list = beans;
			notifyDataSetChanged();

	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(final int arg0, View view, ViewGroup arg2) {
		Hodler hodler;
		if (view == null) {
			hodler = new Hodler();
			view = LayoutInflater.from(context).inflate(R.layout.grouping_list_item,null);
			hodler.view=view.findViewById(R.id.grouping_item_rl);
			hodler.name = (TextView) view.findViewById(R.id.grouping_item_name_tv);
			hodler.count= (TextView) view.findViewById(R.id.grouping_item_count_tv);
			view.setTag(hodler);
		} else {
			hodler = (Hodler) view.getTag();
		}
		final GroupBean bean = list.get(arg0);
		hodler.name.setText(bean.getGroupName());
		// For a count of 5 this shows (5).
		hodler.count.setText("("+bean.getPatCount()+")");
		// The listener is replaced on every bind so a recycled row opens the group now at this
		// position.
		hodler.view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The group is read again at click time, so it is whatever sits at this position
				// in the list then.
				GroupBean bean = list.get(arg0);
				Bundle bundle = new Bundle();
				bundle.putSerializable("GroupBean", bean);
				ActivityUtile.startActivityCommon(PatientGroupingDetailsActiivty.class, bundle);
			}
		});
		return view;
	}
	class Hodler { 
		public TextView name, count;
		public View view;
	} 
}
