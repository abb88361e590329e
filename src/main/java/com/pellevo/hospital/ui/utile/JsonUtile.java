package com.pellevo.hospital.ui.utile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * JSON of requests and replies. One Gson serves every worker thread (Gson is thread-safe); dates
 * travel as "yyyy-MM-dd HH:mm:ss". A reply that cannot be parsed gives null.
 */
public class JsonUtile {
	private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	public static <T> T json2Obj(String json, Class<T> clazz) {
		try {
			return gson.fromJson(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Parses json as rawClass&lt;typeArg&gt;, e.g. ObjectListResult&lt;DocPatientVo&gt;.
	 */
	public static <T> T json2Obj(String json, Class<T> rawClass, Class<?> typeArg) {
		try {
			return gson.fromJson(json, TypeToken.getParameterized(rawClass, typeArg).getType());
		} catch (Exception e) {
			return null;
		}
	}

	public static String obj2Json(Object obj) {
		return gson.toJson(obj);
	}
}
