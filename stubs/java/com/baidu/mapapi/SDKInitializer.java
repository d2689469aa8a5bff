// Stand-in for the Baidu map SDK's start-up call (com.baidu.mapapi.SDKInitializer). The map and
// search stand-ins need no native library or key, so it only keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context context;

	public static void initialize(Context appContext) {
		context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
	}
}
