/*
 * Checks the active network before video playback and shows a toast. One toast appears when
 * nothing is connected, one warns about data use on a fast mobile connection, and one warns of
 * stutter on a slow one. Wi-Fi and other non-mobile types show nothing.
 */
package com.evnedor.linxia.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

/**
 * 播放视频前查看网络：用移动网络时提示耗流量，2G 等慢速网络时提示可能卡顿
 */
public class MobileNetWork {

	public static void isFastMobileNetwork(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			Toast.makeText(activity, "网络不可用，请检查网络连接", Toast.LENGTH_SHORT).show();
			return;
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return;
		}
		if (isFast(info.getSubtype())) {
			Toast.makeText(activity, "当前使用移动网络，播放视频将消耗流量", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "当前网络较慢，播放可能不流畅", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Only these five 2G-class subtypes count as slow; every other subtype, including an unknown
	 * one, counts as fast.
	 */
	private static boolean isFast(int subType) {
		switch (subType) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return false;
		default:
			return true;
		}
	}
}
