/*
 * ListView whose rows slide left under a horizontal drag. On ACTION_DOWN, onInterceptTouchEvent
 * records the start point and the row under it. Once a move passes the touch slop and is more
 * horizontal than vertical, either the intercept or onTouchEvent switches to swiping. Moves then
 * set the row's translationX. On up or cancel the row animates open or closed and is added to or
 * removed from mOpenedViews, which closeOpenedItems and the recycler listener empty.
 */
package com.evnedor.linxia.activity.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

/**
 * 可横向滑开列表项的 ListView：向左滑过一半宽度的项停在打开位置（露出项后面的内容），
 * 否则弹回；closeOpenedItems 把所有打开的项收回。项被复用时自动收回。
 */
public class SwipeListView extends ListView {
	private final int mTouchSlop;
	/**
	 * Rows currently left open; it holds view objects, so recycled views must be removed from it.
	 */
	private final Set<View> mOpenedViews = new HashSet<View>();
	/**
	 * mStartTranslation is the row's offset at down, so dragging an open row continues from where
	 * it sits.
	 */
	private float mDownX, mDownY, mStartTranslation;
	private View mSwipeView;
	private boolean mSwiping;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setRecyclerListener(new AbsListView.RecyclerListener() {
			@Override
			public void onMovedToScrapHeap(View view) {
				// Reset on recycle so a reused view does not appear open for another row.
				view.setTranslationX(0);
				mOpenedViews.remove(view);
			}
		});
	}

	/**
	 * 收回所有滑开的项
	 */
	public void closeOpenedItems() {
		for (View view : mOpenedViews) {
			view.animate().translationX(0).setDuration(200);
		}
		// Cleared at once while the close animations are still running.
		mOpenedViews.clear();
	}

	private int openOffset() {
		// The open offset is half the list width, e.g. 540 px for a 1080 px list.
		return getWidth() / 2;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mSwiping = false;
			int position = pointToPosition((int) mDownX, (int) mDownY);
			// pointToPosition gives an adapter position; subtracting the first visible position
			// turns it into a child index.
			mSwipeView = position == INVALID_POSITION ? null
					: getChildAt(position - getFirstVisiblePosition());
			mStartTranslation = mSwipeView == null ? 0 : mSwipeView.getTranslationX();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX;
			float dy = ev.getY() - mDownY;
			// Only horizontal-dominant moves past the slop start a swipe, so vertical scrolling is
			// unaffected.
			if (mSwipeView != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
				mSwiping = true;
				// Stops ancestors from taking the rest of the gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mSwiping && mSwipeView != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dx = ev.getX() - mDownX;
			if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
				// 列表自己收到的触摸（项不消费按下时）也能滑开；先让列表放弃这次点按与滚动
				mSwiping = true;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				// The cancel copy makes ListView drop its pressed state and pending tap before the
				// row starts moving.
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
		}
		if (!mSwiping || mSwipeView == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			float translation = mStartTranslation + ev.getX() - mDownX;
			// Clamped to [-openOffset, 0], so rows move only leftward: with width 1080, a drag of
			// -700 from 0 stops at -540, and a rightward drag from closed stays at 0.
			translation = Math.max(-openOffset(), Math.min(0, translation));
			mSwipeView.setTranslationX(translation);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The row opens past half the open offset, e.g. beyond -270 px for a 1080 px list;
			// otherwise it snaps back.
			if (mSwipeView.getTranslationX() < -openOffset() / 2f) {
				mSwipeView.animate().translationX(-openOffset()).setDuration(200);
				mOpenedViews.add(mSwipeView);
			} else {
				mSwipeView.animate().translationX(0).setDuration(200);
				mOpenedViews.remove(mSwipeView);
			}
			mSwiping = false;
			// Cleared so the next gesture starts fresh from ACTION_DOWN.
			mSwipeView = null;
			break;
		}
		// Consumes every event of a swipe so the list neither scrolls nor clicks.
		return true;
	}
}
