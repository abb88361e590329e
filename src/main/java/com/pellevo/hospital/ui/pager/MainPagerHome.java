/*
 * Home tab showing order, patient and article counts, a month calendar, and the patient message
 * list. The calendar marks days that have schedules, and below it lists the schedules of the
 * chosen day. One index request, sent on creation and on every setReload, fills the counts and
 * messages and hands the schedules to MainApplication. The calendar marks and the day list are
 * read from ScheduleCalendarDao each time, so refreshSchedule picks up any change stored there.
 * The lodingData overloads are outside notifications: one refreshes schedules when MainApplication
 * flags a change, and the other zeroes the given patient's unread count when mesIsChange is set.
 */
package com.pellevo.hospital.ui.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.db.patient.ScheduleCalendarDao;
import com.pellevo.hospital.net.manage.IndexDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.UserMessageVo;
import com.pellevo.hospital.net.parameters.in.YyghYyysVo;
import com.pellevo.hospital.net.source.index.IndexData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.AddNumActivity;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.CalendarAdapter;
import com.pellevo.hospital.ui.adapter.HomeListAdapter;
import com.pellevo.hospital.ui.adapter.MessageScheduleAdapter;
import com.pellevo.hospital.ui.bean.DataBean;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 首页：加号/患者/文章数、日程日历、患者消息
 */
public class MainPagerHome extends BasePager implements CalendarAdapter.OnCalendarClick {

	private TextView orderTv, patientTv, articleTv, monthTv;
	private HomeListAdapter homeAdapter;
	private CalendarAdapter calendarAdapter;
	private MessageScheduleAdapter scheduleAdapter;
	private IndexDataManager manager;
	/** 日历显示的月份（1号） */
	private Calendar month = Calendar.getInstance();
	/** 选中的日期 yyyy-MM-dd */
	private String selectTime;

	public MainPagerHome(BaseActivity activity) {
		super(activity);
		// The loading view stays until the first successful reply.
		isLodingShow(true);
	}

	@Override
	public View onCreateView() {
		View view = LayoutInflater.from(activity).inflate(R.layout.main_pager_home, null);
		orderTv = (TextView) view.findViewById(R.id.home_order_tv);
		patientTv = (TextView) view.findViewById(R.id.home_patient_tv);
		articleTv = (TextView) view.findViewById(R.id.home_article_tv);
		monthTv = (TextView) view.findViewById(R.id.home_calendar_month_tv);
		view.findViewById(R.id.home_order_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openActivity(AddNumActivity.class);
			}
		});
		view.findViewById(R.id.home_calendar_last_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(Calendar.MONTH, -1);
				showCalendar();
			}
		});
		view.findViewById(R.id.home_calendar_next_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(Calendar.MONTH, 1);
				showCalendar();
			}
		});

		calendarAdapter = new CalendarAdapter(activity, this);
		((ListView) view.findViewById(R.id.home_calendar_lv)).setAdapter(calendarAdapter);

		scheduleAdapter = new MessageScheduleAdapter(activity);
		ListView scheduleLv = (ListView) view.findViewById(R.id.home_schedule_lv);
		scheduleLv.setAdapter(scheduleAdapter);
		scheduleLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				ActivityUtile.scheduleDetails(scheduleAdapter.getItem(position), activity);
			}
		});

		homeAdapter = new HomeListAdapter(activity);
		((ListView) view.findViewById(R.id.home_msg_lv)).setAdapter(homeAdapter);

		// Must be set before the first showCalendar, which relies on day 1.
		month.set(Calendar.DAY_OF_MONTH, 1);
		showCalendar();

		manager = new IndexDataManager(this);
		// setReload reads the logged-in user, so a user must be logged in.
		setReload();
		return view;
	}

	@Override
	public void setReload() {
		LoingUserBean user = mainApplication.getLoginUser();
		manager.setData(user.getDid(), user.getDocId(), user.getHosId());
		manager.doRequest();
	}

	/**
	 * 按月份生成日历：本月的日子type为2，前后补齐整周的为1
	 */
	private void showCalendar() {
		// MONTH is zero-based, so March is stored as 2 and shown as 3月.
		monthTv.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
		Calendar day = (Calendar) month.clone();
		// Steps back to the Sunday that starts the first week, where Sunday is 1: a month starting
		// on Wednesday (4) goes back 3 days.
		day.add(Calendar.DAY_OF_MONTH, 1 - month.get(Calendar.DAY_OF_WEEK));
		ArrayList<DataBean> list = new ArrayList<DataBean>();
		// Whole weeks are added until one ends outside the month. A 30-day month starting on
		// Wednesday gives 5 weeks: 3 days before the month, 30 in it, and 2 after.
		do {
			for (int i = 0; i < 7; i++) {
				DataBean bean = new DataBean();
				bean.date = day.get(Calendar.DAY_OF_MONTH);
				bean.time = DateUtil.getTimeYMD(day.getTime());
				// type 2 marks days of the shown month, and 1 marks padding days.
				bean.type = day.get(Calendar.MONTH) == month.get(Calendar.MONTH) ? 2 : 1;
				list.add(bean);
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		} while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH));
		calendarAdapter.setData(list);
		// The new days need their schedule marks and the chosen day's list redone.
		refreshSchedule();
	}

	/** 重读本地日程：日历圆圈和选中日期的日程 */
	private void refreshSchedule() {
		calendarAdapter.setTime(getScheduleTimes());
		showSchedule();
	}

	/** 有日程的日期 */
	private List<String> getScheduleTimes() {
		List<String> times = new ArrayList<String>();
		// Each yyyy-MM-dd appears once, however many schedules fall on that day.
		for (DocSchedule ds : ScheduleCalendarDao.getList()) {
			String time = DateUtil.getTimeYMD(ds.getScheduleTime());
			if (!times.contains(time)) {
				times.add(time);
			}
		}
		return times;
	}

	/** 选中日期的日程 */
	private void showSchedule() {
		List<DocSchedule> list = new ArrayList<DocSchedule>();
		for (DocSchedule ds : ScheduleCalendarDao.getList()) {
			// With selectTime still null, equals is always false and the list stays empty.
			if (DateUtil.getTimeYMD(ds.getScheduleTime()).equals(selectTime)) {
				list.add(ds);
			}
		}
		scheduleAdapter.addList(list);
	}

	@Override
	public void onCalendarClick(String alertDate) {
		selectTime = alertDate;
		showSchedule();
	}

	/** 未读消息红点 */
	private void showNew() {
		int unread = 0;
		// The marker shows only when the summed unread count is above 0.
		for (UserMessageVo vo : homeAdapter.list) {
			unread += vo.getUnreadCount();
		}
		((MainActivity) activity).IconRenovationNewAll(unread > 0);
	}

	@Override
	public void lodingData() {
		// calendarAdapter is null before the view exists; the flags are still cleared, and
		// onCreateView later reads the DAO itself.
		if (calendarAdapter != null
				&& (mainApplication.isDocScheduleChange || mainApplication.docScheduleLit != null)) {
			refreshSchedule();
		}
		mainApplication.isDocScheduleChange = false;
		mainApplication.docScheduleLit = null;
	}

	@Override
	public void lodingData(DocPatientVo data) {
		if (MainApplication.mesIsChange && homeAdapter != null) {
			for (UserMessageVo vo : homeAdapter.list) {
				// Compared as strings, which works for boxed or primitive ids and does not throw
				// on null.
				if (("" + vo.getPatId()).equals("" + data.getPatId())) {
					vo.setUnreadCount(0);
				}
			}
			homeAdapter.notifyDataSetChanged();
			showNew();
		}
		// Cleared in every case, so one change is handled only once.
		MainApplication.mesIsChange = false;
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			isLodingShow(false);
			IndexData data = (IndexData) obj;
			YyghYyysVo yyys = data.yyys;
			if (yyys != null) {
				orderTv.setText("" + yyys.getOrderCount());
				patientTv.setText("" + yyys.getPatientCount());
				articleTv.setText("" + yyys.getArticleCount());
			}
			if (data.umList != null) {
				homeAdapter.setData(data.umList);
				showNew();
			}
			if (data.dsList != null) {
				// docScheduleLit is cleared so the next lodingData call does not refresh again;
				// the calendar is then redrawn from the DAO.
				mainApplication.setScheduleChange(null, data.dsList);
				mainApplication.docScheduleLit = null;
				refreshSchedule();
			}
			break;
		case AbstractDataManager.WHAT_FAILED:
			// Counts and lists keep their old values on failure.
			failuer();
			ToastUtils.showToast(((IndexData) obj).msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			failuer();
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
}
