/*
 * Stores one boolean per class name in a private shared-preferences file. A null context or class
 * name reads as false and writes nothing.
 */
package com.evnedor.linxia.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录各界面的引导图是否已经看过（按界面类名）
 */
public class MyPreferences {
	private static final String PREFS_NAME = "guide_activity";

	public static boolean activityIsGuided(Context context, String className) {
		if (context == null || className == null) {
			return false;
		}
		SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(className, false);
	}

	public static void setIsGuided(Context context, String className) {
		if (context == null || className == null) {
			return;
		}
		// commit writes to storage before it returns, on the calling thread.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean(className, true).commit();
	}
}
