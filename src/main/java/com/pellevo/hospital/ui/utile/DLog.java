/*
 * Provides an error-log call whose empty body discards its arguments.
 */
package com.pellevo.hospital.ui.utile;

/**
 * 
 * 控制控制台输出
 * 
 */
public class DLog {
	public static void e(String tag,String value){
	}
}
