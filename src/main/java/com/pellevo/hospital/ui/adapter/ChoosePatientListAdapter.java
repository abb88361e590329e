/*
 * Backs an expandable list of patient groups. groupList holds one GroupBean per header, and
 * childList at the same index holds that group's DocPatientVo rows. setData swaps both lists and
 * refreshes. The framework then reads the counts and builds rows through getGroupView and
 * getChildView, which reuse views through holder objects kept in each view's tag. Both lists must
 * stay the same length, because child lookups index childList by group position.
 */
package com.pellevo.hospital.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class ChoosePatientListAdapter extends BaseExpandableListAdapter {

	/**
	 * Index i of childList belongs to group i of groupList. A group with no patients still needs
	 * an empty inner list here, or getChildrenCount and getGroupView throw on the lookup.
	 */
	public List<GroupBean> groupList = new ArrayList<GroupBean>();
	public ArrayList<ArrayList<DocPatientVo>> childList = new ArrayList<ArrayList<DocPatientVo>>();
	private Activity activity;

	public ChoosePatientListAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Both lists are kept by reference, not copied, so later changes the caller makes to them show
	 * up on the next refresh.
	 */
	public void setData(List<GroupBean> groupList,
			ArrayList<ArrayList<DocPatientVo>> childList) {
		this.groupList = groupList;
		this.childList = childList;
		notifyDataSetChanged();
	}

	// 获取指定子项数据
	public Object getChild(int groupPosition, int childPosition) {
		return (childList.get(groupPosition)).get(childPosition);
	}

	// 获取子项id
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are just positions and shift when rows move, which matches hasStableIds returning
		// false.
		return childPosition;
	}

	// 设置子项显示布局
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		HolderChild holder;
		// Views are inflated and looked up only for a new row; a recycled row brings its holder
		// back through the tag set below.
		if (convertView == null) {
			holder = new HolderChild();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.select_person_child_item, null);
			holder.childIconView = convertView
					.findViewById(R.id.select_child_iv_ll);
			holder.childSelect = (ImageView) convertView
					.findViewById(R.id.select_child_iv);
			holder.childHend = (ImageView) convertView
					.findViewById(R.id.select_child_hend_iv);
			holder.childSex = (ImageView) convertView
					.findViewById(R.id.select_child_sex_iv);
			holder.childName = (TextView) convertView
					.findViewById(R.id.select_child_name_tv);
			holder.childAge = (TextView) convertView
					.findViewById(R.id.select_child_age_tv);
			convertView.setTag(holder);
		} else {
			holder = (HolderChild) convertView.getTag();
		}
		DocPatientVo childBean = childList.get(groupPosition).get(childPosition);
		holder.childName.setText(childBean.getHzxm());
		// Age gets the Chinese years suffix appended, e.g. 35 becomes "35岁".
		holder.childAge.setText(childBean.getPatAge() + "岁");

       // The face image loads from the patient's URL, with default_head as the placeholder
       // resource.
       BitmapMgr.loadSmallBitmap(holder.childHend, childBean.getFaceUrl(), R.drawable.default_head);
		// The selection tick is hidden on every child row, so the same layout is reused without
		// its selection feature.
		holder.childSelect.setVisibility(View.GONE);
		return convertView;
	}

	// 获取指定组中的子项数
	public int getChildrenCount(int groupPosition) {
		return childList.get(groupPosition).size();
	}

	// 获取指定组数据
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	// 获取组数
	public int getGroupCount() {
		return groupList.size();
	}

	// 获取组id
	public long getGroupId(int groupPosition) {
		return groupPosition;

	}

	// 设置组显示布局
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		HolderGroup holder;
		if (convertView == null) {
			holder = new HolderGroup();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.select_person_group_item, null);
			holder.groupIconView = convertView
					.findViewById(R.id.select_group_icon_ll);
			holder.groupSelect = (ImageView) convertView
					.findViewById(R.id.select_group_iv);
			holder.groupCount = (TextView) convertView
					.findViewById(R.id.select_count_tv);
			holder.groupName = (TextView) convertView
					.findViewById(R.id.select_name_tv);
			convertView.setTag(holder);
		} else
			holder = (HolderGroup) convertView.getTag();
		GroupBean groupBean = groupList.get(groupPosition);
		holder.groupName.setText(groupBean.getGroupName());
		// The count label is filled from this group's child list, so the header always reflects
		// childList and not any field of GroupBean.
		setSelectCount(holder.groupCount, groupPosition);
		holder.groupSelect.setVisibility(View.GONE);
		return convertView;
	}
	class HolderChild {
		public View childIconView;
		public ImageView childSelect;
		public ImageView childHend;
		public ImageView childSex;
		public TextView childName;
		public TextView childAge;
	}

	class HolderGroup {
		public View groupIconView;
		public ImageView groupSelect;
		public TextView groupCount;
		public TextView groupName;
	}
	/**
	 * Fills the group counter from the sellect_count string resource, passing the group's patient
	 * count for both format arguments. For example, 3 patients fill both slots with 3.
	 */
	private void setSelectCount(TextView tv, int index) {
		ArrayList<DocPatientVo> shiList = childList.get(index);

		tv.setText(activity.getString(R.string.sellect_count, shiList.size(), shiList.size()));
	}

	// 子项是否可选中，如果要设置子项的点击事件，需要返回true
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	// 组和子项的id是否唯一
	public boolean hasStableIds() {
		return false;
	}

}
