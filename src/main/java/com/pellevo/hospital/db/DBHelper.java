package com.pellevo.hospital.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pellevo.hospital.ui.MainApplication;

/**
 * 本地数据库: 患者、日程及聊天记录的缓存, each row holding the bean as JSON
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String NAME = "doctor.db";
	private static final int VERSION = 1;

	public static final String TABLE_PATIENT = "patient";
	public static final String TABLE_SCHEDULE = "schedule";
	public static final String TABLE_CHAT = "chat_message";

	private static DBHelper helper;
	private static Context helperContext;

	private DBHelper(Context context) {
		super(context, NAME, null, VERSION);
	}

	/**
	 * Opens the database of MainApplication.mainContext; a new application context gets a new
	 * helper.
	 */
	public static synchronized SQLiteDatabase getDB() {
		if (helper == null || helperContext != MainApplication.mainContext) {
			if (helper != null) {
				helper.close();
			}
			helperContext = MainApplication.mainContext;
			helper = new DBHelper(helperContext);
		}
		return helper.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Columns besides json are the DocPatientVo / DocSchedule properties queried on.
		db.execSQL("CREATE TABLE " + TABLE_PATIENT + " (patId TEXT, status TEXT, json TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_SCHEDULE + " (scheduleId TEXT, json TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_CHAT + " (patId TEXT, json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The tables only cache server data, so they are simply rebuilt.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PATIENT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCHEDULE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT);
		onCreate(db);
	}
}
