/*
 * Reuses AnhuiAdapter's city-name grid unchanged; only the constructor takes the list before the
 * context.
 */
package com.evnedor.linxia.activity.weather;

import android.content.Context;

import java.util.List;

/**
 * 省会城市宫格（shenghui.txt）：与 AnhuiAdapter 同样的城市名宫格，只是构造参数的顺序不同。
 */
public class ShengHuiAdapter extends AnhuiAdapter {

	public ShengHuiAdapter(List<CityBean> list, Context context) {
		super(context, list);
	}
}
