/*
 * When a touch starts, asks the parent views not to intercept it, so horizontal swipes go to this
 * pager and not to the scrolling container around it.
 */
package com.evnedor.linxia.adapter.news;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在可滚动页面（下拉刷新的 ScrollView）里的轮播 ViewPager：按下时不让父视图截走横向滑动
 */
public class myViewPager extends ViewPager {

	public myViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Set only on ACTION_DOWN. The framework clears the request when the gesture ends, so it
		// applies to one gesture at a time.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}
}
