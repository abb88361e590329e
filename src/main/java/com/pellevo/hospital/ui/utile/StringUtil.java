package com.pellevo.hospital.ui.utile;

/**
 * 类 名 称：StringUtil 类 描 述：字符串校验
 */
public class StringUtil {

	/** 是否全为数字 */
	public static boolean isInteger(String str) {
		return str != null && str.matches("\\d+");
	}

	/** 是否为11位手机号 */
	public static boolean isPhone(String str) {
		return str != null && str.matches("1[3-9]\\d{9}");
	}
}
