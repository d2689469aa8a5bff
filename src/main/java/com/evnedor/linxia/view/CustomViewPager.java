/*
 * A ViewPager whose swipe paging can be switched off, while page changes made from code still
 * work.
 */
package com.evnedor.linxia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势翻页的 ViewPager：setNoScroll(true) 后只能由代码切换页面
 */
public class CustomViewPager extends ViewPager {
	private boolean noScroll = false;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (noScroll) {
			return false;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false here lets touches reach the page's children instead of being claimed for
		// paging.
		if (noScroll) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
