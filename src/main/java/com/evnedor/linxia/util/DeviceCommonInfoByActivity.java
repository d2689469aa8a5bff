/*
 * Reports the model, release and network type, using Build and the application-wide context held
 * in MyApplication.
 */
package com.evnedor.linxia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.evnedor.linxia.application.MyApplication;

/**
 * 设备信息：机型、系统版本、当前网络类型
 */
public class DeviceCommonInfoByActivity {

	/**
	 * 机型，如 "MI 4LTE"
	 */
	public String getDevice() {
		return Build.MODEL;
	}

	/**
	 * 系统版本，如 "4.4.2"
	 */
	public String getDeviceVERSION() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 网络类型："1" Wi-Fi，"2" 其他连接，"0" 无连接
	 */
	public String getNetType() {
		Context context = MyApplication.context;
		// Answers "0" when the application context is not yet set, when no ConnectivityManager is
		// available or when no network is connected; mobile data gives "2".
		if (context == null) {
			return "0";
		}
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "0";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "2";
	}
}
