/*
 * Lists patient groups for a dialog, each row showing the group name and its patient count, with
 * rows recycled through a holder stored in the view tag. Data arrives either one group at a time
 * through setBean or as a whole list through setData.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class GroupDialogAdapter extends BaseAdapter {

	private Context context;
	public GroupDialogAdapter(Context context){
		this.context = context;
	}
	public List<GroupBean> list = new ArrayList<GroupBean>();
	/**
	 * Appends one group at the end and refreshes.
	 */
	public void setBean(GroupBean bean) {
		list.add(bean);
		notifyDataSetChanged();
	}
	public void setData(List<GroupBean> beans) {
		if(beans != null){
			// A null list keeps the current one; otherwise the adapter uses the caller's list
			// object itself.
			list = beans;
			notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		// No item objects or ids are exposed; callers look rows up in list by position.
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
			
			view = LayoutInflater.from(context).inflate(R.layout.dialog_group_iitem,null);
			hodler.view=view.findViewById(R.id.group_item_rl);
			
			hodler.name = (TextView) view.findViewById(R.id.group_item_name_tv);
			hodler.count= (TextView) view.findViewById(R.id.group_item_count_tv);
			
			
			view.setTag(hodler);
		} else {
			hodler = (Hodler) view.getTag();
		}
		final GroupBean bean = list.get(arg0);
		hodler.name.setText(bean.getGroupName());
		hodler.count.setText(bean.getPatCount());
		return view;
	}
	class Hodler { 
		public TextView name, count;
		public View view;
	} 
}
