/*
 * Clips image drawing to the largest circle centred in the view.
 */
package com.evnedor.linxia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像）：按视图内切圆裁剪后再画图
 */
public class CircularImage extends ImageView {
	private final Path mClipPath = new Path();

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mClipPath.reset();
		// A 100×80 view gets a circle centred at (50, 40) with radius 40. Rebuilding the path only
		// when the size changes keeps onDraw free of path work.
		mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int save = canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		// Restoring to the saved count removes the clip before anything else draws on this canvas.
		canvas.restoreToCount(save);
	}
}
