/*
 * Formats dates for display and opens a date picker. Every format goes through a new
 * SimpleDateFormat with the China locale. The "yyyy-MM-dd" form from getTimeYMD serves both as the
 * day key compared in formatDateTime and as the value stored in a picked TextView's tag.
 */
package com.pellevo.hospital.ui.utile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 类 名 称：DateUtil 类 描 述：日期格式化与日期选择
 */
public class DateUtil {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, since Sunday is 1 and Saturday 7.
	 */
	private static final String[] WEEK = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	private static String format(Date date, String pattern) {
		// A new formatter per call, because SimpleDateFormat keeps internal state and must not be
		// shared between threads.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** "yyyy-MM-dd" 转为周几，如"周一" */
	public static String dayForWeek(String date) throws ParseException {
		Calendar c = Calendar.getInstance();
		c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
		// Example: a Monday has DAY_OF_WEEK 2, index 1, giving "周一".
		return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** 列表显示时间：今天显示时分，昨天显示"昨天 时分"，今年显示月日，更早显示年月日 */
	public static String formatDateTime(Date date) {
		if (date == null)
			return "";
		Calendar now = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		String ymd = getTimeYMD(date);
		// Days are compared as "yyyy-MM-dd" strings, so the time of day plays no part.
		if (ymd.equals(getTimeYMD(now.getTime()))) {
			return getTimeHM(date);
		}
		// Calendar.add moves across month and year boundaries, so yesterday is right on the first
		// of a month too.
		now.add(Calendar.DATE, -1);
		if (ymd.equals(getTimeYMD(now.getTime()))) {
			return "昨天 " + getTimeHM(date);
		}
		// Older dates in the current year show "MM-dd"; dates in any other year show the full ymd
		// string.
		if (c.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
			return format(date, "MM-dd");
		}
		return ymd;
	}

	/** 今天，如"2015年03月05日" */
	public static String getTime() {
		return format(new Date(), "yyyy年MM月dd日");
	}

	/**
	 * 弹出日期选择，year为0时从今天开始（month从1起）。选定后TextView显示"yyyy年MM月dd日"，
	 * tag存"yyyy-MM-dd"
	 */
	public static void getTime(Activity activity, final TextView tv, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		if (year != 0) {
			// Calendar months start at 0, so the 1-based month is reduced by one. The picker's
			// callback month is already 0-based and goes to set unchanged.
			c.set(year, month - 1, day);
		}
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int y, int m, int d) {
				Calendar picked = Calendar.getInstance();
				picked.set(y, m, d);
				tv.setText(format(picked.getTime(), "yyyy年MM月dd日"));
				tv.setTag(getTimeYMD(picked.getTime()));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE)).show();
	}

	/** "HH:mm" */
	public static String getTimeHM(Date date) {
		return format(date, "HH:mm");
	}

	/** "yyyy-MM-dd"（补零） */
	public static String getTimeYMD(Date date) {
		return format(date, "yyyy-MM-dd");
	}

	/** "yyyy-MM-dd HH:mm:ss"，date为空时返回空串 */
	public static String getTimeYMDHMS(Date date) {
		return getTimeYMDHMS(date, "");
	}

	/** "yyyy-MM-dd HH:mm:ss"，date为空时返回empty */
	public static String getTimeYMDHMS(Date date, String empty) {
		if (date == null)
			return empty;
		return format(date, "yyyy-MM-dd HH:mm:ss");
	}
}
