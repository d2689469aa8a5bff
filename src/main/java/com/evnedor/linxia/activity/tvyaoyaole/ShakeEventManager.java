/*
 * Turns accelerometer readings into shake events. Once start() registers it, onSensorChanged takes
 * at most one sample every 100 ms and measures how far the acceleration vector moved per unit of
 * time. Above shakeThreshold it calls each registered OnShakeListener and then the single
 * OnCallback. setListener must have been called before a shake can arrive.
 */
package com.evnedor.linxia.activity.tvyaoyaole;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.FloatMath;
import android.util.Log;

import java.util.ArrayList;

public class ShakeEventManager implements SensorEventListener {
	/**
	 * Compared against the scaled speed in onSensorChanged; it is public and mutable, so it can
	 * change between readings.
	 */
	public int shakeThreshold = 2000;

	public interface OnShakeListener {
		public void onShake();
	}

	public interface OnCallback {
		public void getData();
	}

	/** 传感器管理器 */
	private SensorManager sManager;

	/** 上一次检测时间 */
	private long mLastUpdateTime;

	private final static int UPDATE_INTERVAL = 100;

	public boolean isFinish = true;

	/** 上次检测时，加速度在x、y、z轴上的分量 */
	private float mLastX, mLastY, mLastZ;

	private OnCallback listenerCallback;

	/** 摇晃监听接口 */
	private ArrayList<OnShakeListener> mListeners;

	/**
	 * 构造器
	 * 
	 * @param context
	 *            上下文
	 */
	public ShakeEventManager(Context context) {
		sManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

		mListeners = new ArrayList<OnShakeListener>();

	}

	/**
	 * 开启加速度传感器
	 */
	public void start() {
		// Each failure (no sensor service, no accelerometer or a refused registration) throws
		// UnsupportedOperationException.
		if (sManager == null) {
			throw new UnsupportedOperationException();
		}

		Sensor sensor = sManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			throw new UnsupportedOperationException();
		}

		boolean success = sManager.registerListener(this, sensor,
				SensorManager.SENSOR_DELAY_GAME);
		if (!success) {
			throw new UnsupportedOperationException();
		}
	}

	public void stop() {
		if (sManager != null) {
			sManager.unregisterListener(this);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();
		// mLastUpdateTime starts at 0, so the first reading gets a huge diffTime and a near-zero
		// speed and only seeds the last values.
		long diffTime = currentTime - mLastUpdateTime;

		if (diffTime < UPDATE_INTERVAL) {
			return;
		}

		mLastUpdateTime = currentTime;

		// 获得x,y,z坐标
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		// 将现在的坐标和上一个坐标比较
		float deltaX = x - mLastX;
		float deltaY = y - mLastY;
		float deltaZ = z - mLastZ;

		// Stored whether or not a shake fires, so each comparison is against the previous accepted
		// sample.
		mLastX = x;
		mLastY = y;
		mLastZ = z;

		// 各轴变化量平方和的平方根，除以时间间隔，得到变化速度
		float speed = (FloatMath.sqrt(deltaX * deltaX + deltaY * deltaY
				+ deltaZ * deltaZ)
		/ diffTime) * 10000;
		// 超过阈值时触发 shake 事件
		Log.d("xf", speed + "----->");
		// Example at 100 ms: axis changes of 12, 16 and 0 give a length of 20, and 20 / 100 *
		// 10000 = 2000, which is not above the threshold; any length over 20 m/s² triggers.
		if (speed > shakeThreshold) {
			notifyListeners();
			// Listeners run before the callback, so FragmentShake's onShake can close isShake
			// before getData checks it.
			listenerCallback.getData();
		}
	}

	public void setListener(OnCallback callback) {
		listenerCallback = callback;
	}

	/**
	 * 注册摇动监听器
	 * 
	 * @param listener
	 *            摇动监听器
	 */
	public void registerOnShakeListener(OnShakeListener listener) {
		// Duplicate registrations are ignored, so each listener is notified once per shake.
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	/**
	 * 摇动事件处理
	 */
	private void notifyListeners() {
		for (OnShakeListener listener : mListeners) {
			listener.onShake();
		}
	}

}
