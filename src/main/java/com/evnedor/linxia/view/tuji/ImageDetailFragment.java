/*
 * Shows one image loaded through the host ImageDetailActivity's ImageWorker. The image is fitted
 * with a matrix on load, and touch events then edit that same matrix. mMinScale, set by fitImage,
 * bounds pinch zoom between the fitted size and four times it, and keepInBounds runs after every
 * move. publish copies this page's bitmap and matrix object into the statics, only for the page
 * the user sees: on load when visible, when the page becomes visible, and at each touch-down.
 */
package com.evnedor.linxia.view.tuji;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evnedor.linxia.R;

/**
 * 图集里的一张图：加载后适应屏幕居中显示，可双指缩放、单指拖动，单击显示或隐藏标题栏与说明。
 * 当前页的图与变换矩阵放在静态字段 bitmap、matrix 里，MyViewPager 据此判断滑动交给图片还是翻页。
 */
public class ImageDetailFragment extends Fragment {
	private static final String IMAGE_DATA_EXTRA = "extra_image_data";
	/**
	 * Zoom ceiling, as a multiple of the fitted scale mMinScale.
	 */
	private static final float MAX_ZOOM = 4f;

	/** 当前页的图 */
	public static Bitmap bitmap;
	/** 当前页图片的变换矩阵 */
	public static Matrix matrix = new Matrix();

	private int mImageNum;
	private ImageView mImageView;
	private ProgressBar mProgress;
	private Bitmap mBitmap;
	/**
	 * Owned by this page. publish exposes this instance itself, so edits made during a gesture
	 * show through the static matrix without another publish.
	 */
	private final Matrix mMatrix = new Matrix();
	/**
	 * Scale at which the whole image fits the view; it is both the zoom floor and the base for
	 * MAX_ZOOM.
	 */
	private float mMinScale = 1f;

	public static Fragment newInstance(int imageNum) {
		ImageDetailFragment f = new ImageDetailFragment();
		Bundle args = new Bundle();
		args.putInt(IMAGE_DATA_EXTRA, imageNum);
		f.setArguments(args);
		return f;
	}

	public ImageDetailFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Index into the worker's adapter; 0 when no arguments were set.
		mImageNum = getArguments() != null ? getArguments().getInt(IMAGE_DATA_EXTRA) : 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		mImageView = (ImageView) v.findViewById(R.id.tuji_image);
		mProgress = (ProgressBar) v.findViewById(R.id.tuji_progress);
		// The MATRIX scale type is needed for setImageMatrix to take effect.
		mImageView.setScaleType(ImageView.ScaleType.MATRIX);
		mImageView.setOnTouchListener(new ZoomTouchListener());
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loading happens only inside ImageDetailActivity with a worker. Otherwise the page stays
		// empty and touches only toggle the bars.
		if (getActivity() instanceof ImageDetailActivity) {
			ImageWorker worker = ((ImageDetailActivity) getActivity()).getImageWorker();
			if (worker != null) {
				mProgress.setVisibility(View.VISIBLE);
				worker.loadImage(mImageNum, mImageView, new ImageWorker.OnImageLoadedListener() {
					@Override
					public void onImageLoaded(ImageView imageView, Bitmap loaded) {
						mProgress.setVisibility(View.GONE);
						mBitmap = loaded;
						fitImage();
						// Pages that are not visible also load, so only the visible one overwrites
						// the statics.
						if (getUserVisibleHint()) {
							publish();
						}
					}
				});
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Covers a page that finished loading while hidden; if loading is still pending, the load
		// callback publishes instead.
		if (isVisibleToUser && mBitmap != null) {
			publish();
		}
	}

	/**
	 * 停止加载并清掉图片（页面被销毁时）
	 */
	public void cancelWork() {
		if (mImageView != null) {
			ImageWorker.cancelWork(mImageView);
			mImageView.setImageDrawable(null);
		}
		// Clears the static only if it still holds this page's bitmap, so tearing down a neighbour
		// keeps the visible page's image.
		if (bitmap != null && bitmap == mBitmap) {
			bitmap = null;
		}
		mBitmap = null;
	}

	private void publish() {
		bitmap = mBitmap;
		matrix = mMatrix;
	}

	/**
	 * 适应视图大小并居中
	 */
	private void fitImage() {
		if (mBitmap == null || mImageView == null) {
			return;
		}
		final int vw = mImageView.getWidth();
		final int vh = mImageView.getHeight();
		// The view has no size before layout, so this posts a retry, which runs fitImage again
		// only if the view then has a width.
		if (vw == 0 || vh == 0) {
			mImageView.post(new Runnable() {
				@Override
				public void run() {
					if (mImageView.getWidth() > 0) {
						fitImage();
					}
				}
			});
			return;
		}
		// Fits the whole image. A view of 1080x1920 with a bitmap of 2000x1000 gives min(0.54,
		// 1.92) = 0.54, so the image draws at 1080x540 and moves down by (1920 - 540) / 2 = 690.
		float scale = Math.min((float) vw / mBitmap.getWidth(), (float) vh / mBitmap.getHeight());
		mMinScale = scale;
		mMatrix.reset();
		mMatrix.postScale(scale, scale);
		mMatrix.postTranslate((vw - mBitmap.getWidth() * scale) / 2f, (vh - mBitmap.getHeight() * scale) / 2f);
		mImageView.setImageMatrix(mMatrix);
	}

	/**
	 * 图比视图小的方向上居中，比视图大的方向上不露出边外的空白
	 */
	private void keepInBounds() {
		// Image bounds after the current matrix, in view coordinates.
		RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
		mMatrix.mapRect(rect);
		int vw = mImageView.getWidth();
		int vh = mImageView.getHeight();
		float dx = 0, dy = 0;
		// For example, in a view 1080 wide, an image 2160 wide with its left edge at 100 moves by
		// -100; with its right edge at 900 it moves by 180.
		if (rect.width() <= vw) {
			dx = (vw - rect.width()) / 2f - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < vw) {
			dx = vw - rect.right;
		}
		if (rect.height() <= vh) {
			dy = (vh - rect.height()) / 2f - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < vh) {
			dy = vh - rect.bottom;
		}
		mMatrix.postTranslate(dx, dy);
	}

	private float currentScale() {
		float[] values = new float[9];
		mMatrix.getValues(values);
		// Only uniform scales and translations are ever applied, so the X scale is the zoom level.
		return values[Matrix.MSCALE_X];
	}

	private void toggleBars() {
		// The next state is the opposite of nar_ba's; when nar_ba is null, the other bars are made
		// visible.
		int visibility = ImageDetailActivity.nar_ba != null
				&& ImageDetailActivity.nar_ba.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
		if (ImageDetailActivity.nar_ba != null) {
			ImageDetailActivity.nar_ba.setVisibility(visibility);
		}
		if (ImageDetailActivity.linear_txt != null) {
			ImageDetailActivity.linear_txt.setVisibility(visibility);
		}
		if (ImageDetailActivity.linear_pinlun != null) {
			ImageDetailActivity.linear_pinlun.setVisibility(visibility);
		}
		// Also passes the tap to the host activity when it is a click listener, with the image
		// view as the source.
		if (getActivity() instanceof View.OnClickListener) {
			((View.OnClickListener) getActivity()).onClick(mImageView);
		}
	}

	private class ZoomTouchListener implements View.OnTouchListener {
		/**
		 * Distance a finger may drift and still count as a tap.
		 */
		private final float mTouchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
		private float mLastX, mLastY, mDownX, mDownY;
		private float mStartDistance;
		private boolean mZooming, mMoved;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// With no image yet, only a finger lift matters, and it toggles the bars; returning
			// true keeps the rest of the gesture coming here.
			if (mBitmap == null) {
				if (event.getActionMasked() == MotionEvent.ACTION_UP) {
					toggleBars();
				}
				return true;
			}
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = mLastX = event.getX();
				mDownY = mLastY = event.getY();
				mMoved = false;
				mZooming = false;
				// Each gesture starts by pointing the statics at this page.
				publish();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				mStartDistance = distance(event);
				// Fingers 10px or less apart start no zoom, which avoids ratios against a
				// near-zero start distance. A second finger always rules out a tap.
				mZooming = mStartDistance > 10f;
				mMoved = true;
				break;
			case MotionEvent.ACTION_MOVE:
				if (mZooming && event.getPointerCount() >= 2) {
					float distance = distance(event);
					// Ratio since the previous event, because mStartDistance is reset below. It is
					// clamped so the scale stays within mMinScale to mMinScale * MAX_ZOOM. For
					// example, with min 0.5, current 1.8 and ratio 1.25, the target 2.25 exceeds
					// 2.0, so factor becomes 2.0 / 1.8 ≈ 1.11.
					float factor = distance / mStartDistance;
					float target = currentScale() * factor;
					if (target < mMinScale) {
						factor = mMinScale / currentScale();
					} else if (target > mMinScale * MAX_ZOOM) {
						factor = mMinScale * MAX_ZOOM / currentScale();
					}
					float midX = (event.getX(0) + event.getX(1)) / 2f;
					float midY = (event.getY(0) + event.getY(1)) / 2f;
					// Scaling about the fingers' midpoint keeps the content under them in place.
					mMatrix.postScale(factor, factor, midX, midY);
					mStartDistance = distance;
				} else if (!mZooming) {
					if (Math.abs(event.getX() - mDownX) > mTouchSlop
							|| Math.abs(event.getY() - mDownY) > mTouchSlop) {
						mMoved = true;
					}
					mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
				}
				mLastX = event.getX();
				mLastY = event.getY();
				// Every move is clamped before drawing, so no gap shows at an edge the image
				// overflows.
				keepInBounds();
				mImageView.setImageMatrix(mMatrix);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				mZooming = false;
				// Takes the other of the first two pointers, so the next drag delta starts from a
				// finger still down rather than the lifted one.
				int remaining = event.getActionIndex() == 0 ? 1 : 0;
				mLastX = event.getX(remaining);
				mLastY = event.getY(remaining);
				break;
			case MotionEvent.ACTION_UP:
				// It is a tap only if no second finger came down and no movement passed the slop.
				if (!mMoved) {
					toggleBars();
				}
				break;
			}
			return true;
		}

		/**
		 * Measures only between the first two pointers.
		 */
		private float distance(MotionEvent event) {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(x * x + y * y);
		}
	}
}
