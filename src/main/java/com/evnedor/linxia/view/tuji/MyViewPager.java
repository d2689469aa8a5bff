/*
 * A ViewPager that lets a zoomed image take horizontal drags instead of paging. Before
 * intercepting, it maps the shown bitmap's bounds through the shared image matrix and checks
 * whether the image overflows both screen edges.
 */
package com.evnedor.linxia.view.tuji;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 解决与缩放图片的滑动冲突：当图片放大到左右两边都超出屏幕时，不拦截事件，交给图片处理；
	 * 否则由父组件按默认方式拦截
	 */

	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean isIntercept=false;
		if (ImageDetailFragment.bitmap != null) {
			Matrix m = new Matrix();
			m.set(ImageDetailFragment.matrix);
			RectF rect = new RectF(0, 0,
					ImageDetailFragment.bitmap.getWidth(),
					ImageDetailFragment.bitmap.getHeight());
			m.mapRect(rect);
			// Default paging applies when either edge lies inside the screen. For example, a
			// 1000-wide bitmap scaled 2x and shifted by -500 spans -500..1500, which overflows a
			// 1080-wide screen on both sides, so false is returned and the image can pan.
			if ((rect.left >= 0) || (rect.right <= ImageDetailActivity.screenWidth)) {
				isIntercept=super.onInterceptTouchEvent(event);
			}else{
				isIntercept=false;
			}
		}else{
			isIntercept = super.onInterceptTouchEvent(event);
		}
		return isIntercept;
	}
}
