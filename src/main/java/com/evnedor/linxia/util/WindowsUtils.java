/*
 * Caches the default display's pixel size in static fields, so width and height read 0 until
 * getWindowSize has run.
 */
package com.evnedor.linxia.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class WindowsUtils {
	public static int width = 0;
	public static int height = 0;
	private static DisplayMetrics outMetrics = null;

	public static void getWindowSize(Activity context) {
		outMetrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		width = outMetrics.widthPixels;
		height = outMetrics.heightPixels;
	}
}
