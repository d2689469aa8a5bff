/*
 * Reuses view.MyGridView's full-height measuring under this package, with only the XML-inflation
 * constructor.
 */
package com.evnedor.linxia.view.baoliao;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 爆料发布页的图片网格，与 view.MyGridView 相同：按全部内容的高度测量，不自己滚动
 */
public class MyGridView extends com.evnedor.linxia.view.MyGridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
