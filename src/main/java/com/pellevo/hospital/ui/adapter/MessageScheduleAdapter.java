/*
 * Shows schedule entries, each as a time label and content text, kept in ascending order of
 * schedule time. addList sorts the incoming list and adopts it as mList. changeBean then replaces
 * or drops single entries by schedule id without sorting again. Labels are relative to today and
 * tomorrow, which getTime works out on its first call and reuses afterwards.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.ui.utile.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageScheduleAdapter extends AdapterBase<DocSchedule> {

	private Context context;

	public MessageScheduleAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The passed list itself becomes mList after sorting, so later changes the caller makes to it
	 * show up here.
	 */
	public void addList(List<DocSchedule> list) {
		mList = listOrder(list);
		notifyDataSetChanged();
	}

	/**
	 * Only the first entry with the same schedule id is touched. If isChange is false the entry is
	 * removed; otherwise the new bean takes its old index. An unknown id leaves the list as it was
	 * but still notifies.
	 */
	public void changeBean(DocSchedule bean) {
		int index = -1;
		for (int i = 0; i < mList.size(); i++) {
			DocSchedule tempbean = mList.get(i);
			if (bean.getScheduleId().equals(tempbean.getScheduleId())) {
				index = i;
				break;
			}
		}
		if (index > -1) {
			mList.remove(index);
			if (bean.isChange) {
				mList.add(index, bean);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Bubble sort on getScheduleTime that swaps neighbours through remove and add. For example,
	 * times 30, 10, 20 become 10, 30, 20 and then 10, 20, 30. Lists of zero or one entry come back
	 * unchanged.
	 */
	public List<DocSchedule> listOrder(List<DocSchedule> listTemp) {
		// 排序
		if (listTemp.size() != 0) {
			for (int i = 0; i < listTemp.size() - 1; i++) {
				for (int j = 0; j < listTemp.size() - 1 - i; j++) {
					if (listTemp.get(j).getScheduleTime().getTime() > listTemp
							.get(j + 1).getScheduleTime().getTime()) {
						DocSchedule temp1 = listTemp.get(j);
						DocSchedule temp2 = listTemp.get(j + 1);
						listTemp.remove(j);
						listTemp.add(j, temp2);
						listTemp.remove(j + 1);
						listTemp.add(j + 1, temp1);
					}
				}
			}
		}
		return listTemp;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.message_schedule_listview_item, null);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.message_sehedule_item_date_tv);
			viewHolder.msg = (TextView) convertView
					.findViewById(R.id.message_sehedule_item_num_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DocSchedule bean = mList.get(position);
		viewHolder.time.setText(getTime(bean.getScheduleTime()));
		viewHolder.msg.setText(bean.getSchContent());
		return convertView;

	}

	@Override
	protected void onReachBottom() {

	}

	private String today;
	private String tomorrow;

	private String getTime(Date date) {
		// tomorrow is built by hand as zero-padded year-month-day, so month 3 and day 5 give
		// Y-03-05. It matches only if DateUtil.getTimeYMD uses that same form.
		if (TextUtils.isEmpty(tomorrow)) {
			Calendar lastDate = Calendar.getInstance();
			lastDate.add(Calendar.DATE, 1);// 把日期往后增加一天.整数往后推,负数往前移动
			int year = lastDate.get(Calendar.YEAR);
			int moth = lastDate.get(Calendar.MONTH) + 1;
			int data = lastDate.get(Calendar.DATE);
			tomorrow = year + "";
			if (moth < 10) {
				tomorrow += "-0" + moth;
			} else {
				tomorrow += "-" + moth;
			}
			if (data < 10) {
				tomorrow += "-0" + data;
			} else {
				tomorrow += "-" + data;
			}
			today = DateUtil.getTimeYMD(new Date());
		}
		String t1 = DateUtil.getTimeYMD(date);
		String time = DateUtil.getTimeHM(date);
		String s = "";
		if (t1.equals(today)) {
			s = "今天   " + time;
		} else if (t1.equals(tomorrow)) {
			s = "明天   " + time;
		} else {
			// Other dates take the month and day parts from the dash-separated string and show
			// month 月 day 日 followed by the time.
			String[] ts = t1.split("-");
			s = ts[1] + "月" + ts[2] + "日   " + time;
		}
		return s;
	}

	class ViewHolder {
		public TextView time;
		public TextView msg;
	}
}
