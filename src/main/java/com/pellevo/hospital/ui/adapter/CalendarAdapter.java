/*
 * Lays out a calendar as rows of seven DataBean days, drawing a circle on days whose time appears
 * in listTime and highlighting one selected day. setData chunks a flat day list into weeks,
 * setTime supplies the scheduled times, and getView binds one week per row. Selection rests on the
 * shared counter selectIndex: a day is highlighted when its index equals the counter, and each new
 * selection bumps the counter, stamps the chosen day and reports its time to OnCalendarClick.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.ui.bean.DataBean;
import com.pellevo.hospital.ui.view.CalendarTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历适配器
 * 
 */
@SuppressLint("ResourceAsColor")
public class CalendarAdapter extends BaseAdapter {
	public ArrayList<ArrayList<DataBean>> date = new ArrayList<ArrayList<DataBean>>();
	/** 时间 */
	public List<String> listTime = new ArrayList<String>();
	public Activity activity;
	// 是否有选中
	private int selectIndex;
	private OnCalendarClick onCalendarClick;

	public CalendarAdapter(Activity activity,OnCalendarClick onCalendarClick) {
		super();
		this.activity = activity;
		this.onCalendarClick = onCalendarClick;
	}

	public void setTime(List<String> listTime) {
		this.listTime = listTime;
		notifyDataSetChanged();
	}

	/**
	 * Splits list into consecutive rows of seven, e.g. 10 days give rows of 7 and 3; an empty list
	 * leaves no rows, and the last partial row is added after the loop.
	 */
	public void setData(ArrayList<DataBean> list) {
		date.clear();
		ArrayList<DataBean> newlist = new ArrayList<DataBean>();
		for (int i = 0; i < list.size(); i++) {
			if (newlist.size() != 7) {
				newlist.add(list.get(i));
			} else {
				date.add(newlist);
				newlist = new ArrayList<DataBean>();
				newlist.add(list.get(i));
			}
		}
		if (newlist.size() != 0) {
			date.add(newlist);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return date.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View view, ViewGroup arg2) {
		Holde mHolde = null;
		if (view == null) {
			mHolde = new Holde();
			view = LayoutInflater.from(activity).inflate(
					R.layout.schedule_calendar_item, null);
			mHolde.texts[0] = (CalendarTextView) view.findViewById(R.id.one);
			mHolde.texts[1] = (CalendarTextView) view.findViewById(R.id.two);
			mHolde.texts[2] = (CalendarTextView) view.findViewById(R.id.three);
			mHolde.texts[3] = (CalendarTextView) view.findViewById(R.id.four);
			mHolde.texts[4] = (CalendarTextView) view.findViewById(R.id.five);
			mHolde.texts[5] = (CalendarTextView) view.findViewById(R.id.six);
			mHolde.texts[6] = (CalendarTextView) view.findViewById(R.id.seven);
			view.setTag(mHolde);
		} else {
			mHolde = (Holde) view.getTag();
		}
		ArrayList<DataBean> list = date.get(arg0);
		for (int i = 0; i < list.size(); i++) {
			DataBean bean = list.get(i);
			// Visibility is restored because the trailing loop may have hidden this cell when the
			// view last served a shorter row.
			mHolde.texts[i].setVisibility(View.VISIBLE);
			mHolde.texts[i].setText(String.valueOf(bean.date));
			// Days default to grey, type 2 days get a darker shade, and the selected day switches
			// to white on the selected background.
			int color = 0xffB7B7B7;
			if (bean.type == 2) {
				color = 0xff84809E;
			}
			boolean hasSchedule = listTime.contains(bean.time);
			mHolde.texts[i].drawCircle(hasSchedule);
			mHolde.texts[i].setOnClickListener(new OnItemClick(bean));
			// While nothing is selected, the first scheduled day bound here becomes selection 1
			// and is reported to the listener, so the initial pick depends on which rows are drawn
			// first.
			if (hasSchedule && selectIndex == 0) {
				selectIndex += 1;
				bean.index = selectIndex;
				
				onCalendarClick.onCalendarClick(bean.time);
			}
			if (bean.index == selectIndex) {
				mHolde.texts[i]
						.setBackgroundResource(R.drawable.calendar_select_true_bg);
				color = Color.WHITE;
			} else {
				mHolde.texts[i].setBackgroundColor(Color.WHITE);
			}
			mHolde.texts[i].setTextColor(color);
		}
		// Cells past a shorter last row are hidden, so a recycled row shows no stale days.
		for (int i = list.size(); i < 7; i++) {
			mHolde.texts[i].setVisibility(View.INVISIBLE);
		}

		return view;
	}

	class Holde {
		public CalendarTextView[] texts = new CalendarTextView[7];
	}

	class OnItemClick implements View.OnClickListener {
		private CalendarTextView tv;
		private DataBean bean;

		public OnItemClick(CalendarTextView tv, DataBean bean) {
			super();
			this.tv = tv;
			this.bean = bean;
		}

		public OnItemClick(DataBean bean) {
			super();
			this.bean = bean;
		}

		@Override
		public void onClick(View arg0) {
			// Only type 2 days respond, and tapping the already-selected day does nothing. A new
			// selection takes the next counter value, so each earlier day's index stops matching
			// and loses its highlight.
			if (bean.type == 2) {
				if (selectIndex != bean.index) {
					selectIndex += 1;
					bean.index = selectIndex;
					notifyDataSetChanged();
					onCalendarClick.onCalendarClick(bean.time);
				}
			}
		}
	}
	
	public interface OnCalendarClick{
		void onCalendarClick(String alertDate);
	}
	
}
