package com.pellevo.hospital.ui.utile;

import java.security.MessageDigest;

/**
 * 类 名 称：Md5Util 类 描 述：MD5加密，返回32位小写十六进制
 */
public class Md5Util {

	public static String encode(String str) {
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 exist on every platform, so this is not reached.
			throw new IllegalStateException(e);
		}
	}
}
