/*
 * Caches the doctor's patient list in the patient table. Each DocPatientVo is stored as JSON next
 * to its patId and status, so rows can be filtered on those two columns. Every write goes through
 * save, which updates by patId or else inserts. addPatientList clears the table first, while both
 * updataPatient methods merge into what is there. Reads go through query, which returns the beans
 * in rowid order.
 */
package com.pellevo.hospital.db.patient;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.pellevo.hospital.db.DBHelper;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.ui.utile.JsonUtile;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者列表缓存
 */
public class PatientListDao {

	/**
	 * 保存服务器返回的全部患者, replacing the stored ones
	 */
	public static void addPatientList(List<DocPatientVo> list) {
		SQLiteDatabase db = DBHelper.getDB();
		db.beginTransaction();
		try {
			// The clear happens inside the transaction, so if any save fails the previous list
			// remains.
			db.delete(DBHelper.TABLE_PATIENT, null, null);
			for (DocPatientVo bean : list) {
				save(db, bean);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public static void updataPatient(DocPatientVo bean) {
		save(DBHelper.getDB(), bean);
	}

	/**
	 * The whole batch is one transaction, so either all of the patients are saved or none are.
	 */
	public static void updataPatient(List<DocPatientVo> list) {
		SQLiteDatabase db = DBHelper.getDB();
		db.beginTransaction();
		try {
			for (DocPatientVo bean : list) {
				save(db, bean);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public static void deltePatient() {
		DBHelper.getDB().delete(DBHelper.TABLE_PATIENT, null, null);
	}

	public static int getCountPatient() {
		// queryNumEntries returns a long, which is cast here to int.
		return (int) DatabaseUtils.queryNumEntries(DBHelper.getDB(), DBHelper.TABLE_PATIENT);
	}

	/**
	 * 全部患者, in the order they were stored; never null
	 */
	public static List<DocPatientVo> getList() {
		return query(null, null);
	}

	/**
	 * @param column "patId" or "status"
	 */
	public static List<DocPatientVo> getList(String column, String value) {
		// column is pasted into the SQL text, so it must be a column name; value is passed as a
		// bound argument.
		return query(column + "=?", new String[] { value });
	}

	/**
	 * Updates the row of the same patId in place (keeping its position) or adds a new one.
	 */
	private static void save(SQLiteDatabase db, DocPatientVo bean) {
		// A null patId becomes the text "null" and is matched under that value.
		String patId = "" + bean.getPatId();
		ContentValues values = new ContentValues();
		values.put("patId", patId);
		values.put("status", bean.getStatus());
		values.put("json", JsonUtile.obj2Json(bean));
		// update returns the number of rows it changed. 0 means the patient is not stored yet, so
		// a new row is inserted. If several rows share a patId, all of them are updated.
		if (db.update(DBHelper.TABLE_PATIENT, values, "patId=?", new String[] { patId }) == 0) {
			db.insert(DBHelper.TABLE_PATIENT, null, values);
		}
	}

	private static List<DocPatientVo> query(String selection, String[] args) {
		List<DocPatientVo> list = new ArrayList<DocPatientVo>();
		// Sorting by rowid puts updated patients where they already were and new patients at the
		// end.
		Cursor cursor = DBHelper.getDB().query(DBHelper.TABLE_PATIENT, new String[] { "json" },
				selection, args, null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				DocPatientVo bean = JsonUtile.json2Obj(cursor.getString(0), DocPatientVo.class);
				if (bean != null) {
					list.add(bean);
				}
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
