/*
 * Shows short toasts through the application context in MainApplication.mainContext, so callers
 * need no activity; one overload takes text, the other a string resource id.
 */
package com.pellevo.hospital.ui.utile;

import android.widget.Toast;

import com.pellevo.hospital.ui.MainApplication;

/**
 * 类 名 称：ToastUtils 类 描 述：通过应用上下文显示短提示
 */
public class ToastUtils {

	public static void showToast(String msg) {
		Toast.makeText(MainApplication.mainContext, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(int resId) {
		Toast.makeText(MainApplication.mainContext, resId, Toast.LENGTH_SHORT).show();
	}
}
