/*
 * Shows a left arrow while the content is scrolled past its left edge, and a right arrow while
 * more content lies past its right edge. setSomeParam supplies the content and arrows and sets
 * them once. Every later scroll re-checks them.
 */
package com.evnedor.linxia.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 栏目导航条：横向滚动；可给出左右两个箭头，内容还能向哪边滚，哪边的箭头就显示
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
	private View mNavView;
	private ImageView mLeftArrow;
	private ImageView mRightArrow;
	private int mWindowWidth;

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param navView 导航条里的内容（栏目标签的容器）
	 * @param leftArrow 左箭头，可为 null
	 * @param rightArrow 右箭头，可为 null
	 * @param activity 所在界面，用来取屏幕宽度
	 */
	public void setSomeParam(View navView, ImageView leftArrow, ImageView rightArrow, Activity activity) {
		// Until this runs, mNavView is null, so scrolling changes no arrows.
		this.mNavView = navView;
		this.mLeftArrow = leftArrow;
		this.mRightArrow = rightArrow;
		this.mWindowWidth = activity.getResources().getDisplayMetrics().widthPixels;
		showAndHideArrow();
	}

	private void showAndHideArrow() {
		if (mNavView == null) {
			return;
		}
		// Before the first layout getWidth() is 0, so the screen width stands in for the visible
		// width.
		int width = getWidth() > 0 ? getWidth() : mWindowWidth;
		boolean canLeft = getScrollX() > 0;
		// The right arrow shows while the content beyond the scroll offset is wider than the view.
		// With content 1000 and view 720, a scroll of 200 leaves 800 > 720, so the arrow shows; a
		// scroll of 300 leaves 700, so it is hidden.
		boolean canRight = mNavView.getMeasuredWidth() - getScrollX() > width;
		if (mLeftArrow != null) {
			mLeftArrow.setVisibility(canLeft ? View.VISIBLE : View.GONE);
		}
		if (mRightArrow != null) {
			mRightArrow.setVisibility(canRight ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Called for every change of scroll position, so the arrows follow flings as well as drags.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		showAndHideArrow();
	}
}
