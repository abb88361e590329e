package com.pellevo.hospital.ui.utile;

import android.text.TextUtils;

/**
 * 类 名 称：NumberUtils
 * 类 描 述：值的数据转换
 */
public class NumberUtils {

	/**
	 * 描 述：String类型转int类型， 传的参数str为空或转换失败返回-1
	 * 
	 * @param str
	 */
	public static int getInt(String str) {
		// Both empty input and unparsable input give -1, so a real "-1" cannot be told apart from
		// a failure.
		int i = -1;
		if (!TextUtils.isEmpty(str)) {
			try {
				// Decimals such as "1.5" and values outside the int range throw here and fall
				// back.
				i = Integer.parseInt(str);
			} catch (Exception e) {
				i = -1;
			}
		}
		return i;
	}
	
	/**
	 * 描 述：String类型转int类型， 传的参数str为空或转换失败返回i
	 * 
	 * @param str
	 */
	public static int getIntDefault(String str,int i) {
		if (!TextUtils.isEmpty(str)) {
			try {
				i = Integer.parseInt(str);
			} catch (Exception e) {
			}
		}
		return i;
	}
	
	/**
	 * 描 述：Long型转long类型， 传的参数n为null返回0
	 * 
	 * @param n
	 */
	public static long getLong(Long n) {
		long i = 0;
		if (n != null) {
			try {
				i = n;
			} catch (Exception e) {
				i = 0;
			}
		}
		return i;
	}
	
	/**
	 * 描 述：String类型转Long类型， 传的参数str为null或转换失败返回null
	 * 
	 * @param str
	 */
	public static Long getStringToLong(String str) {
		// Only null is checked up front. An empty string makes parseLong throw, so it also returns
		// null.
		Long i = null;
		if (str != null) {
			try {
				i = Long.parseLong(str);
			} catch (Exception e) {
				i = null;
			}
		}
		return i;
	}
	
	/**
	 * 描 述：String类型转long类型， 传的参数str为空或转换失败返回n
	 * 
	 * @param str
	 * @param n
	 */
	public static long getStringToLong(String str,long n) {
		long i = n;
		if (!TextUtils.isEmpty(str)) {
			try {
				i = Long.parseLong(str);
			} catch (Exception e) {
				i = n;
			}
		}
		return i;
	}

	/**
	 * 描 述：int类型转string类型， 传的参数n为null返回""
	 * 
	 * @param n
	 */
	public static String getString(Integer n) {
		String str = "";
		if (n != null) {
			str = n + "";
		}
		return str;
	}

	/**
	 * 描 述：String类型转color类型， 传的参数str为空或转换失败返回-10066330
	 * 
	 * @param str
	 */
	public static int getClor(String str) {
		int i = -10066330;
		if (!TextUtils.isEmpty(str)) {
			// Only a decimal integer parses. Text such as "#FF0000" falls back to the default.
			try {
				i = Integer.parseInt(str);
			} catch (Exception e) {
				i = -10066330;
			}
		}
		return i;
	}

	/**
	 * 描 述：String类型转float类型，
	 * 传的参数str为空返回0，转换失败返回-1
	 * 
	 * @param str
	 */
	public static float geFloat(String str) {
		// Unlike getInt, empty input gives 0 and bad input gives -1, so the two cases can be told
		// apart.
		float i = 0;
		if (!TextUtils.isEmpty(str)) {
			try {
				i = Float.parseFloat(str);
			} catch (Exception e) {
				i = -1;
			}
		}
		return i;
	}

	/**
	 * 描 述：String类型转long类型， 传的参数str为空返回0，转换失败返回-1
	 * 
	 * @param str
	 */
	public static long getLong(String str) {
		// Same split as geFloat: empty gives 0, unparsable gives -1.
		long i = 0;
		if (!TextUtils.isEmpty(str)) {
			try {
				i = Long.parseLong(str);
			} catch (Exception e) {
				i = -1;
			}
		}
		return i;
	}

}
