package com.pellevo.hospital.ui.utile;

import android.content.Context;

/**
 * 类 名 称：DensityUtil 类 描 述：dp转px
 */
public class DensityUtil {

	public static int dip2px(Context context, double dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5);
	}
}
