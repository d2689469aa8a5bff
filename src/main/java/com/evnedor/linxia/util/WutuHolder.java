/*
 * Caches one list row's five TextViews so WutuSetting can reuse them.
 */
package com.evnedor.linxia.util;

import android.widget.TextView;

public class WutuHolder {
	public TextView title, detail, type, pinglun, ding;
}
