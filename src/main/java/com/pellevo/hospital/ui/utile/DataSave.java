/*
 * Stores strings in a private SharedPreferences file and serializes whole objects into private app
 * files, with key constants for both. Every access goes through MainApplication.mainContext, which
 * must be set first. Values are saved as text through String.valueOf, and a missing key reads back
 * as an empty string.
 */
package com.pellevo.hospital.ui.utile;

import android.content.Context;
import android.content.SharedPreferences;

import com.pellevo.hospital.ui.MainApplication;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Shared存储
 * 
 */
public class DataSave {
	private final static String NAME = "data";
	public final static String USER_TYPE = "userType";// 登录类型
	public final static String USER = "user";// 登录用户
	public final static String GROUP_LIST = "group_list";// 科室列表
	public final static String USER_LIST = "userList";// 账号医院
	public final static String ADVICE_LIST = "adviceList";// 医嘱列表
	/**
	 * Cached lazily by both string methods; saveData clears it after every write, so the next call
	 * looks it up again.
	 */
	private static SharedPreferences shared;

	/**
	 * save 保存一个string
	 * 
	 * @param key
	 * @param value
	 */
	public static void saveData(String key, Object value) {
		if (shared == null) {
			shared = MainApplication.mainContext.getSharedPreferences(NAME,
					Context.MODE_PRIVATE);
		}
		// String.valueOf makes null into "null" and numbers or booleans into strings. commit
		// writes synchronously, and its result is ignored.
		shared.edit().putString(key, String.valueOf(value)).commit();
		shared = null;
	}

	/**
	 * read 读取一个string
	 * 
	 * @param key
	 * @return
	 */
	public static String readData(String key) {
		if (shared == null) {
			shared = MainApplication.mainContext.getSharedPreferences(NAME,
					Context.MODE_PRIVATE);
		}
		// A key never saved and a key saved with an empty string read back the same.
		return shared.getString(key, "");
	}

	/**
	 * 将一个对象保存到文件中
	 * 
	 * @param obj
	 * @param filename
	 */
	public static void saveObjToData(Object obj, String filename) {
		ObjectOutputStream oos = null;
		try {
			// Without MODE_APPEND, openFileOutput replaces any existing file of that name in the
			// app's private storage.
			oos = new ObjectOutputStream(
					MainApplication.mainContext.openFileOutput(filename,
							Context.MODE_PRIVATE));
			// obj and everything it references must be Serializable; otherwise writeObject throws
			// and the stack trace is printed.
			oos.writeObject(obj);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// If opening failed, oos is null, and the NullPointerException here is swallowed
				// with any close error.
				oos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 从文件中读出对象
	 * 
	 * @param filename
	 * @return
	 */
	public static Object getObjectFromData(String filename) {
		ObjectInputStream ois = null;
		Object obj = null;
		try {
			ois = new ObjectInputStream(
					MainApplication.mainContext.openFileInput(filename));
			// The cast is left to the caller. A missing file, unreadable data or an unknown class
			// each print a trace and leave the result null.
			obj = ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// If opening failed, ois is null and the resulting exception is swallowed here.
				ois.close();
			} catch (Exception e) {
			}
		}
		return obj;
	}
	
	//登录名	
	public static String LOGIN_NAME="login_name";
	
	//登录密码
	public static String LOGIN_PASSWORD="login_password";
	
	//是否接收新消息通知
	public static String GET_NEWMESSAGE="getnewmessage";
	
	//是否接收声音
	public static String GET_VIOCE="getvoice";
	
	//是否接收震动
	public static String GET_ZD="getzd";
	
	
	//免打扰开始时间
	public static String TIME_FREE_START="freetimestart";
	
	//免打扰停止时间
	public static String TIME_FREE_END="freetimeend";
	
	//登录的token医生
	public static String TOKEN_DOC="token_doc";
	
	//登录的token助手
	public static String TOKEN_AID="token_aid";
	
	//医生id
	public static String DOCTOR_ID="doctor_id";
	
	//登录的token时间
	public static String TOKEN_TIME="token_time";
	
	//shared存储名字，引导页面是否显示
	public static String SHAREDPREFERENCES_NAME="guide_sign";
}
