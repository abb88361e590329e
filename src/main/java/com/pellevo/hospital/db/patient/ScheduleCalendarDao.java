/*
 * Caches the doctor's schedules for the home calendar in the schedule table, one JSON row per
 * DocSchedule keyed by scheduleId stored as text. addDocSchedule and changeDocSchedule both go
 * through save, which updates by id or else inserts, so adding the same schedule again does not
 * duplicate it. Deletes remove either one id or all rows, and getList returns every row in rowid
 * order.
 */
package com.pellevo.hospital.db.patient;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellevo.hospital.db.DBHelper;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.ui.utile.JsonUtile;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程缓存(首页日历)
 */
public class ScheduleCalendarDao {

	/**
	 * Adds the schedules, updating those already stored. The second argument is unused (callers
	 * pass null).
	 */
	public static void addDocSchedule(List<DocSchedule> list, Object obj) {
		SQLiteDatabase db = DBHelper.getDB();
		db.beginTransaction();
		// The batch is one transaction, so either every schedule is written or none is.
		try {
			for (DocSchedule bean : list) {
				save(db, bean);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public static void changeDocSchedule(DocSchedule bean) {
		save(DBHelper.getDB(), bean);
	}

	public static void delteSchedule() {
		DBHelper.getDB().delete(DBHelper.TABLE_SCHEDULE, null, null);
	}

	public static void delteSchedule(Long scheduleId) {
		// The id is converted to text the same way save converts it, so the two match. A null id
		// deletes the rows that were saved with "null".
		DBHelper.getDB().delete(DBHelper.TABLE_SCHEDULE, "scheduleId=?",
				new String[] { "" + scheduleId });
	}

	/**
	 * 全部日程; never null
	 */
	public static List<DocSchedule> getList() {
		List<DocSchedule> list = new ArrayList<DocSchedule>();
		Cursor cursor = DBHelper.getDB().query(DBHelper.TABLE_SCHEDULE, new String[] { "json" },
				null, null, null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				// Rows that JsonUtile turns into null are skipped.
				DocSchedule bean = JsonUtile.json2Obj(cursor.getString(0), DocSchedule.class);
				if (bean != null) {
					list.add(bean);
				}
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private static void save(SQLiteDatabase db, DocSchedule bean) {
		String scheduleId = "" + bean.getScheduleId();
		ContentValues values = new ContentValues();
		values.put("scheduleId", scheduleId);
		values.put("json", JsonUtile.obj2Json(bean));
		// An update count of 0 means the id is new, so a row is inserted. An existing row keeps
		// its rowid, and with it its place in getList.
		if (db.update(DBHelper.TABLE_SCHEDULE, values, "scheduleId=?",
				new String[] { scheduleId }) == 0) {
			db.insert(DBHelper.TABLE_SCHEDULE, null, values);
		}
	}
}
