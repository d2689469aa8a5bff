/*
 * Runs a looping image banner on top of Gallery. start2 saves the images, titles and types and
 * builds one dot per image. It then installs an adapter that reports Integer.MAX_VALUE items
 * whenever there is more than one image, and every position is reduced modulo mCount to a real
 * index. Auto-switching is a self-reposting Runnable on the main Handler that simulates a
 * right-arrow key press. mRunning stops it from being scheduled twice. A finger press, detaching
 * from the window, or a new start call cancels it, and lifting the finger restarts it. Flings are
 * turned into the same one-step key moves, and each selection change repaints the dots and the
 * title and type text.
 */
package com.evnedor.linxia.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.linxia.util.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片广告轮播：图片可循环左右滑动，每次滑一张；给了切换间隔时自动轮播（手指按住时暂停）；
 * 下方圆点标出当前图，标题（和类型）随当前图变化；点击回调当前图的序号
 */
@SuppressWarnings("deprecation")
public class MyAdGallery extends Gallery implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {
	/**
	 * Bound to the main looper, so the switch Runnable touches the Gallery on the UI thread from
	 * whichever thread start is called.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private MyOnItemClickListener mMyOnItemClickListener;
	private String[] mUris;
	private int[] mAdsId;
	private int mCount;
	private int mSwitchTime;
	private ImageView[] mDots;
	private int mFocusedId, mNormalId;
	private TextView mTitleView, mTypeView;
	private String[] mTitles, mTypes;
	/**
	 * True while a switch is pending. startTimer checks it, so a second call cannot post a second
	 * Runnable and double the switching speed.
	 */
	private boolean mRunning;

	private final Runnable mSwitchRunnable = new Runnable() {
		@Override
		public void run() {
			// A run already dequeued when stopTimer cleared the flag ends here instead of moving
			// the banner and rescheduling itself.
			if (!mRunning) {
				return;
			}
			// Lets Gallery's own key handling move the selection one item to the right, which also
			// fires onItemSelected and updates the dots.
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			// Reposting itself is what makes the switch repeat every mSwitchTime milliseconds
			// until stopTimer removes it.
			mHandler.postDelayed(this, mSwitchTime);
		}
	};

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param context 所在界面
	 * @param mris 图片地址（为空时用 mAdsId 里的图片资源）
	 * @param mAdsId 图片资源 id
	 * @param switchTime 自动切换间隔（毫秒），0 为不自动切换
	 * @param ovalLayout 放圆点的容器
	 * @param focusedId 当前图圆点的图片
	 * @param normalId 其他图圆点的图片
	 * @param adTitle 显示标题的 TextView
	 * @param titles 各图的标题
	 */
	public void start(Context context, String[] mris, int[] mAdsId, int switchTime,
			LinearLayout ovalLayout, int focusedId, int normalId, TextView adTitle, String[] titles) {
		// Passes null types and a null typeView, so onItemSelected never writes a type line for
		// banners set up this way.
		start2(context, mris, mAdsId, switchTime, ovalLayout, focusedId, normalId, adTitle, titles,
				null, null);
	}

	/**
	 * 同 start，另有各图的类型 types 显示在 typeView 里
	 */
	public void start2(Context context, String[] mris, int[] mAdsId, int switchTime,
			LinearLayout ovalLayout, int focusedId, int normalId, TextView adTitle,
			String[] titles, String[] types, TextView typeView) {
		// Cancels any cycle from an earlier start before the fields change, so restarting the
		// banner never leaves two timers running.
		stopTimer();
		// Null arrays become empty ones, so the length checks below and in the adapter need no
		// null tests. When URLs are given they win over resource ids: 3 URLs with 5 ids gives
		// mCount 3, and 0 URLs with 5 ids gives mCount 5.
		mUris = mris == null ? new String[0] : mris;
		this.mAdsId = mAdsId == null ? new int[0] : mAdsId;
		mCount = mUris.length > 0 ? mUris.length : this.mAdsId.length;
		mSwitchTime = switchTime;
		mFocusedId = focusedId;
		mNormalId = normalId;
		mTitleView = adTitle;
		mTitles = titles;
		mTypeView = typeView;
		mTypes = types;
		// Dots must exist before setAdapter and setSelection, because selecting an item calls
		// onItemSelected, which loops over mDots.
		initDots(context, ovalLayout);

		setAdapter(new AdAdapter(context));
		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
		setSoundEffectsEnabled(false);
		if (mCount > 1) {
			// 从中间开始，向左向右都能一直滑
			int middle = Integer.MAX_VALUE / 2;
			// Starts near the middle of the huge range, rounded down to a multiple of mCount so
			// the first image shows. For example, with 4 images the middle 1073741823 % 4 is 3, so
			// the selection is 1073741820 and 1073741820 % 4 is 0.
			setSelection(middle - middle % mCount);
		} else if (mCount == 1) {
			// A single image gets a count of 1 and no wrapping. With no images nothing is selected
			// and onNothingSelected leaves the view alone.
			setSelection(0);
		}
		// Does nothing unless an interval was given and there are at least two images.
		startTimer();
	}

	/**
	 * Resetting mDots to an empty array first keeps the onItemSelected loop valid when there is no
	 * dot container or fewer than two images, since both cases return before any dot is made.
	 */
	private void initDots(Context context, LinearLayout ovalLayout) {
		mDots = new ImageView[0];
		if (ovalLayout == null) {
			return;
		}
		ovalLayout.removeAllViews();
		if (mCount < 2) {
			return;
		}
		// 3 dp converted to pixels for the gap on each side of a dot, e.g. 6 px at density 2.0.
		int margin = (int) (3 * context.getResources().getDisplayMetrics().density);
		mDots = new ImageView[mCount];
		for (int i = 0; i < mCount; i++) {
			ImageView dot = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(margin, 0, margin, 0);
			dot.setLayoutParams(lp);
			// The first dot starts focused, which matches the initial selection at index 0.
			dot.setImageResource(i == 0 ? mFocusedId : mNormalId);
			ovalLayout.addView(dot);
			mDots[i] = dot;
		}
	}

	private void startTimer() {
		// All three conditions are needed: a zero interval turns switching off, one image has
		// nothing to switch to, and mRunning blocks a duplicate post.
		if (mSwitchTime > 0 && mCount > 1 && !mRunning) {
			mRunning = true;
			mHandler.postDelayed(mSwitchRunnable, mSwitchTime);
		}
	}

	/**
	 * 停止自动轮播
	 */
	public void stopTimer() {
		mRunning = false;
		mHandler.removeCallbacks(mSwitchRunnable);
	}

	public void setMyOnItemClickListener(MyOnItemClickListener listener) {
		this.mMyOnItemClickListener = listener;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// 一次只翻一张
		int keyCode = velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, null);
		// Returning true without calling super stops Gallery from scrolling several items on its
		// own.
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Pauses auto-switching for as long as a finger is down and resumes it on release or
		// cancel. The event still goes on to super so swipes and clicks keep working.
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			stopTimer();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startTimer();
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mMyOnItemClickListener != null && mCount > 0) {
			// Maps the virtual position to the real image index, e.g. position 1073741822 with 4
			// images becomes 2. The mCount check avoids dividing by zero.
			mMyOnItemClickListener.onItemClick(position % mCount);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Guards the modulo below from dividing by zero when there are no images.
		if (mCount == 0) {
			return;
		}
		int index = position % mCount;
		// mDots is empty when fewer than two images or no container were given, so this loop then
		// changes nothing.
		for (int i = 0; i < mDots.length; i++) {
			mDots[i].setImageResource(i == index ? mFocusedId : mNormalId);
		}
		// A titles array shorter than the image count leaves the previous title showing for the
		// extra images, instead of throwing.
		if (mTitleView != null && mTitles != null && index < mTitles.length) {
			mTitleView.setText(mTitles[index]);
		}
		if (mTypeView != null && mTypes != null && index < mTypes.length) {
			mTypeView.setText(mTypes[index]);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// 没有选中项时（图片为空），标题与圆点保持原样
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the pending Runnable so it no longer fires on the main Handler after the view has
		// left the screen.
		stopTimer();
		super.onDetachedFromWindow();
	}

	/**
	 * 点击广告图的回调，curIndex 为图的序号
	 */
	public interface MyOnItemClickListener {
		void onItemClick(int curIndex);
	}

	private class AdAdapter extends BaseAdapter {
		private final Context mContext;

		AdAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			// A huge count is what makes the banner endless in both directions. With one image or
			// none the real count is used, so nothing wraps.
			return mCount > 1 ? Integer.MAX_VALUE : mCount;
		}

		@Override
		public Object getItem(int position) {
			// Only reached when getCount is non-zero, so mCount is at least 1 here.
			return position % mCount;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled ImageView when Gallery offers one and only creates a new view
			// otherwise.
			ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
					: new ImageView(mContext);
			imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			int index = position % mCount;
			// Uses the same choice as start2's count: URLs when any were given, otherwise resource
			// ids.
			if (mUris.length > 0) {
				ImageLoader.getInstance().displayImage(mUris[index], imageView, MyImageLoader.option());
			} else {
				imageView.setImageResource(mAdsId[index]);
			}
			return imageView;
		}
	}
}
