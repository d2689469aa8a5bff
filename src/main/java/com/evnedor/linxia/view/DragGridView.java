/*
 * Lets the user reorder grid items by long-pressing one and dragging it. dispatchTouchEvent
 * watches every touch to schedule or cancel the long-press. startDrag snapshots the pressed item
 * into a bitmap and has the adapter hide its cell. onTouchEvent then moves the snapshot and swaps
 * items through the adapter as the finger crosses cells, and stopDrag clears the drag state on
 * release. dispatchDraw paints the snapshot over the children.
 */
package com.evnedor.linxia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.evnedor.linxia.adapter.news.DragGridBaseAdapter;

/**
 * 可长按拖动排序的 GridView：长按一项后该项跟手移动（原位置由适配器隐藏），
 * 拖到别的项上时调用适配器的 reorderItems 交换位置，松手后结束拖动。
 * 适配器须实现 DragGridBaseAdapter，否则只是普通 GridView。
 */
public class DragGridView extends GridView {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Paint mDragPaint = new Paint();
	/**
	 * This is the distance in pixels a finger may wander before the gesture counts as a move
	 * rather than a press.
	 */
	private final int mTouchSlop;

	private DragGridBaseAdapter mDragAdapter;
	private int mDownX, mDownY, mMoveX, mMoveY;
	/**
	 * The offset is the touch point inside the pressed item, which keeps the same point of the
	 * snapshot under the finger.
	 */
	private int mOffsetX, mOffsetY;
	private int mDragPosition = INVALID_POSITION;
	private View mStartDragItemView;
	private Bitmap mDragBitmap;
	private boolean isDrag = false;
	private boolean mCancelSent = false;

	private final Runnable mLongClickRunnable = new Runnable() {
		@Override
		public void run() {
			startDrag();
		}
	};

	public DragGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Alpha 200 of 255 makes the dragged snapshot slightly see-through.
		mDragPaint.setAlpha(200);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		mDragAdapter = adapter instanceof DragGridBaseAdapter ? (DragGridBaseAdapter) adapter : null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = (int) ev.getX();
			mDownY = (int) ev.getY();
			// The position is INVALID_POSITION when the touch lands between items, and then no
			// long-press is scheduled.
			mDragPosition = pointToPosition(mDownX, mDownY);
			if (mDragAdapter != null && mDragPosition != INVALID_POSITION) {
				// Child indices count only the visible items, hence the subtraction of the first
				// visible position.
				mStartDragItemView = getChildAt(mDragPosition - getFirstVisiblePosition());
				if (mStartDragItemView != null) {
					mOffsetX = mDownX - mStartDragItemView.getLeft();
					mOffsetY = mDownY - mStartDragItemView.getTop();
					// The drag starts after the system long-press timeout unless a move beyond the
					// slop, a release or a cancel removes the callback first.
					mHandler.postDelayed(mLongClickRunnable, ViewConfiguration.getLongPressTimeout());
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isDrag && (Math.abs(ev.getX() - mDownX) > mTouchSlop
					|| Math.abs(ev.getY() - mDownY) > mTouchSlop)) {
				mHandler.removeCallbacks(mLongClickRunnable);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mHandler.removeCallbacks(mLongClickRunnable);
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void startDrag() {
		// A zero width or height would make createBitmap fail, so no drag starts in that case.
		if (mStartDragItemView == null || mStartDragItemView.getWidth() == 0
				|| mStartDragItemView.getHeight() == 0) {
			return;
		}
		mDragBitmap = Bitmap.createBitmap(mStartDragItemView.getWidth(),
				mStartDragItemView.getHeight(), Bitmap.Config.ARGB_8888);
		mStartDragItemView.draw(new Canvas(mDragBitmap));
		isDrag = true;
		mCancelSent = false;
		// Starting at the down point places the snapshot exactly over the item until the first
		// move.
		mMoveX = mDownX;
		mMoveY = mDownY;
		mDragAdapter.setHideItem(mDragPosition);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isDrag) {
			return super.onTouchEvent(ev);
		}
		if (!mCancelSent) {
			// 长按开始拖动后，网格自己的点按与滚动作废
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			// This flag limits the synthetic cancel to once per drag; startDrag resets it.
			mCancelSent = true;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			mMoveX = (int) ev.getX();
			mMoveY = (int) ev.getY();
			swapItem(mMoveX, mMoveY);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			stopDrag();
			break;
		}
		// While dragging, every event is consumed here and the grid's own handling never sees it.
		return true;
	}

	private void swapItem(int x, int y) {
		int position = pointToPosition(x, y);
		if (position != INVALID_POSITION && position != mDragPosition) {
			// Dragging item 2 over cell 5 calls reorderItems(2, 5) and then hides cell 5, which
			// now holds the dragged item. Later moves start from 5.
			mDragAdapter.reorderItems(mDragPosition, position);
			mDragAdapter.setHideItem(position);
			mDragPosition = position;
		}
	}

	private void stopDrag() {
		isDrag = false;
		// Passing -1 tells the adapter to hide nothing.
		mDragAdapter.setHideItem(-1);
		if (mDragBitmap != null) {
			mDragBitmap.recycle();
			mDragBitmap = null;
		}
		mStartDragItemView = null;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (isDrag && mDragBitmap != null) {
			// With the item's left edge at 100 and the finger down at x 130, the offset is 30, so
			// moving to 250 draws the snapshot at 220.
			canvas.drawBitmap(mDragBitmap, mMoveX - mOffsetX, mMoveY - mOffsetY, mDragPaint);
		}
	}
}
