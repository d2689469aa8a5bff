/*
 * Keeps weak references to activities passed to addActivity. On exit it finishes those still alive
 * and not already finishing, then forgets them all. A weak reference lets a destroyed activity be
 * collected even though its entry stays in the list until exit. Every method locks the single
 * instance.
 */
package com.evnedor.linxia.application;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * 记下打开过的界面，退出应用时把还开着的全部关掉
 */
public class ExitApplication {
	private static ExitApplication instance;
	private final List<WeakReference<Activity>> activityList = new LinkedList<WeakReference<Activity>>();

	private ExitApplication() {
	}

	public static synchronized ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		activityList.add(new WeakReference<Activity>(activity));
	}

	/**
	 * 关闭所有记录的、还没有关闭的界面
	 */
	public synchronized void exit() {
		for (WeakReference<Activity> ref : activityList) {
			Activity activity = ref.get();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		// Clearing after the loop also drops stale references, so the next exit sees only
		// activities added since then.
		activityList.clear();
	}
}
