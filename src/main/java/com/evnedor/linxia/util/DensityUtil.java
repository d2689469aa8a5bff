/*
 * Converts between units using the screen density; dp to px is handed to DisplayMetricsTool.
 */
package com.evnedor.linxia.util;

import android.content.Context;

/**
 * dp 与 px 互换（dp 转 px 同 DisplayMetricsTool.dip2px）
 */
public class DensityUtil {

	public static int dip2px(Context context, int dpValue) {
		return DisplayMetricsTool.dip2px(context, dpValue);
	}

	public static int px2dip(Context context, int pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest value: 45 px at density 2.0 gives
		// 22.5 + 0.5 = 23 dp.
		return (int) (pxValue / scale + 0.5f);
	}
}
