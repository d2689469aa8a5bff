/*
 * Switches an activity between portrait and the two landscape orientations as the phone turns, but
 * only while the shared flag marks playback. One static instance holds the current activity and a
 * lazily created orientation listener. init or start sets the activity and start enables the
 * listener. stop disables the listener and drops the activity, after which sensor events are
 * ignored.
 */
package com.evnedor.linxia.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * 播放时跟随重力感应切换横竖屏：start 开始监听，stop 停止；isPlaying 为 false 时不切换
 */
public class ScreenSwitchUtils {
	/** 由播放界面维护：正在播放时才随手机方向转屏 */
	public static boolean isPlaying = false;

	/**
	 * init keeps this one shared instance and only swaps its activity.
	 */
	private static ScreenSwitchUtils mInstance;

	private Activity mActivity;
	private OrientationEventListener mListener;

	private ScreenSwitchUtils() {
	}

	public static ScreenSwitchUtils init(Activity activity) {
		if (mInstance == null) {
			mInstance = new ScreenSwitchUtils();
		}
		mInstance.mActivity = activity;
		return mInstance;
	}

	public void start(Activity activity) {
		mActivity = activity;
		if (mListener == null) {
			// The listener is created once with the application context and reused by later start
			// calls.
			mListener = new OrientationEventListener(activity.getApplicationContext()) {
				@Override
				public void onOrientationChanged(int orientation) {
					switchOrientation(orientation);
				}
			};
		}
		if (mListener.canDetectOrientation()) {
			mListener.enable();
		}
	}

	public void stop() {
		if (mListener != null) {
			mListener.disable();
		}
		mActivity = null;
	}

	private void switchOrientation(int orientation) {
		if (!isPlaying || mActivity == null || orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
			return;
		}
		int requested = mActivity.getRequestedOrientation();
		// Orientation is in degrees: 90 gives reverse landscape, 270 gives landscape and 10 gives
		// portrait. The bands 30–60, 120–240 and 300–330 change nothing, so the screen does not
		// flip back and forth near a boundary.
		if ((orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300)) {
			int target = orientation < 180 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
					: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			// Checking the current request first avoids calling setRequestedOrientation on every
			// sensor event.
			if (requested != target) {
				mActivity.setRequestedOrientation(target);
			}
		} else if (orientation < 30 || orientation > 330) {
			if (requested != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}
}
