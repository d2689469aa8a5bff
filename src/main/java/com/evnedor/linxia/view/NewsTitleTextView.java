/*
 * When switched on, draws a filled bar 2dp high along the bottom edge, centred and as wide as the
 * text.
 */
package com.evnedor.linxia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * 栏目标签：可在文字下方画一条横线标出当前栏目
 */
public class NewsTitleTextView extends TextView {
	private boolean isHorizontaline = false;
	/**
	 * Takes the text colour at construction; later text colour changes do not reach it, only
	 * setHorizontalineColor does.
	 */
	private final Paint mPaint = new Paint();
	private final float mLineHeight;

	public NewsTitleTextView(Context context) {
		super(context);
		// Bar thickness in pixels is 2dp times density, for example 6px at density 3.
		mLineHeight = 2 * context.getResources().getDisplayMetrics().density;
		mPaint.setColor(getCurrentTextColor());
		mPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * 是否画下方横线
	 */
	public void setIsHorizontaline(boolean isHorizontaline) {
		this.isHorizontaline = isHorizontaline;
		invalidate();
	}

	public void setHorizontalineColor(int color) {
		mPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isHorizontaline) {
			float textWidth = getPaint().measureText(getText().toString());
			// Centres the bar in the view and clamps it to the view width. With a view of 200px
			// and text of 80px, the bar spans 60 to 140; with text of 250px, it spans 0 to 200.
			float left = Math.max(0, (getWidth() - textWidth) / 2);
			float right = Math.min(getWidth(), left + textWidth);
			canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
		}
	}
}
