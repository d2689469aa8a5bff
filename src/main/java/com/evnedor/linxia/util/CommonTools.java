/*
 * Reads the running system's Android release from Build.
 */
package com.evnedor.linxia.util;

import android.os.Build;

/**
 * 手机系统信息
 */
public class CommonTools {

	/**
	 * 系统版本号，如 "4.4.2"
	 */
	public static String getPhoneBanben() {
		return Build.VERSION.RELEASE;
	}
}
