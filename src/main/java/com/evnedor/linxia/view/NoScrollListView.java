/*
 * Inherits MyListView's full-height measuring and offers only the constructor used for XML
 * inflation.
 */
package com.evnedor.linxia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在滚动视图里的列表，与 MyListView 相同：按全部内容的高度测量，不自己滚动
 */
public class NoScrollListView extends MyListView {

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
