/*
 * Caches chat history per patient in the chat table, one JSON row per message, keyed by patId
 * stored as text. addMessageList replaces one patient's rows, getList reads them back in insertion
 * order, and delte clears the table for everyone.
 */
package com.pellevo.hospital.db.chat;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellevo.hospital.db.DBHelper;
import com.pellevo.hospital.net.parameters.in.UserMessageVo;
import com.pellevo.hospital.ui.utile.JsonUtile;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录
 */
public class ChatMessageDao {

	/**
	 * 删除全部聊天记录(换医生登录时)
	 */
	public static void delte() {
		DBHelper.getDB().delete(DBHelper.TABLE_CHAT, null, null);
	}

	/**
	 * 保存与一位患者的最近聊天记录, replacing the stored ones of that patient
	 */
	public static void addMessageList(Long patId, List<UserMessageVo> list) {
		SQLiteDatabase db = DBHelper.getDB();
		db.beginTransaction();
		try {
			// The delete and the inserts share one transaction, so a failure partway through
			// leaves the earlier messages in place.
			db.delete(DBHelper.TABLE_CHAT, "patId=?", new String[] { "" + patId });
			for (UserMessageVo bean : list) {
				ContentValues values = new ContentValues();
				// The id is stored as text through string concatenation, so a null patId is
				// stored, and later matched, as "null".
				values.put("patId", "" + patId);
				values.put("json", JsonUtile.obj2Json(bean));
				db.insert(DBHelper.TABLE_CHAT, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 与一位患者的聊天记录, in the order they were stored; never null
	 */
	public static List<UserMessageVo> getList(Long patId) {
		List<UserMessageVo> list = new ArrayList<UserMessageVo>();
		Cursor cursor = DBHelper.getDB().query(DBHelper.TABLE_CHAT, new String[] { "json" },
				"patId=?", new String[] { "" + patId }, null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				UserMessageVo bean = JsonUtile.json2Obj(cursor.getString(0), UserMessageVo.class);
				// Rows that JsonUtile turns into null are skipped rather than added as null
				// entries.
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
