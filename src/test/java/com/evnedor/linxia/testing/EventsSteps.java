package com.evnedor.linxia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.util.Assistant;

/** Steps the events, shake, scan and score tests share: a stored login, the module grid, gestures, waiting. */
public final class EventsSteps {
	/**
	 * The same GUID as NewsTesting.USER_GUID, so the stored news subscriptions and these steps
	 * share one account.
	 */
	public static final String GUID = "5b0e3c7a-2f41-4d8e-9a63-1c7d2e8f4a02";

	private EventsSteps() {
	}

	/**
	 * A logged-in user as the screens read one (the first UserInfoModel row, the "UserInfo" preferences) and
	 * the stored account of its GUID on the server (user-accounts.json) given that gold (UserScore).
	 */
	public static UserInfoModel login(AppHost host, int gold) {
		Context app = RuntimeEnvironment.getApplication();
		UserInfoModel u = new UserInfoModel();
		u.setID("1");
		u.setUserGUID(GUID);
		u.setUserName("lixia");
		u.setUserNickName("李霞");
		u.setUserPhone("13912345678");
		u.setUserAddress("临夏市红园路1号");
		u.setUserScore(String.valueOf(gold));
		// createOrUpdate keeps a single row with ID "1" even when a test logs in twice.
		Assistant.getHelper(app).get_user_mode().createOrUpdate(u);
		app.getSharedPreferences("UserInfo", 0).edit().putString("userguid", GUID).putString("username", "李霞")
				.putString("userphone", "13912345678").commit();
		// Stores the score as a string, which gold() parses back with Integer.parseInt.
		host.server().store().byId("user-accounts", "UserGUID", GUID).addProperty("UserScore", String.valueOf(gold));
		return u;
	}

	/** The user's gold on the server. */
	public static int gold(AppHost host) {
		return Integer.parseInt(host.server().store().byId("user-accounts", "UserGUID", GUID).get("UserScore").getAsString());
	}

	/** From the start: the home screen, the module tab, then the module of that name. */
	public static void openModule(AppHost host, String name) {
		host.launch(MyHomeActivity.class);
		host.click(R.id.tv_mokuai);
		// The grids are searched in this order, and the first grid that shows the name wins.
		for (int id : new int[] { R.id.gv_news, R.id.gv_video, R.id.gv_interactive, R.id.gv_travel, R.id.gv_business,
				R.id.gv_convenience }) {
			AdapterView<?> grid = (AdapterView<?>) host.current().findViewById(id);
			int i = indexOf(grid, name);
			if (i >= 0) {
				// Only laid-out children are searched, so the clicked view is the child itself and
				// its position doubles as the id.
				grid.performItemClick(grid.getChildAt(i), i, i);
				host.settle();
				return;
			}
		}
		throw new AssertionError("no module " + name);
	}

	/** The row of a list or grid showing the text, or -1. */
	public static int indexOf(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) return i;
		}
		return -1;
	}

	/** The texts of a view and its shown children, whether scrolled into sight or not. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		if (v.getVisibility() != View.VISIBLE) return out;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out;
	}

	/** A finger pulling the view down (dy > 0) or up (dy < 0), then letting go. */
	public static void pull(AppHost host, View v, float dy) {
		long t = SystemClock.uptimeMillis();
		// A pull down starts a quarter of the way down and a pull up starts three quarters down,
		// so a short drag stays inside the view. With height 800 and dy 300, the finger goes from
		// 200 to 500.
		float x = v.getWidth() / 2f, y = dy > 0 ? v.getHeight() / 4f : v.getHeight() * 3 / 4f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves 10 ms apart, each a tenth of dy further on.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
		host.settle();
	}

	/** One shake of the phone: the accelerometer at rest, then jerked aside (the shake detector samples at most every 100 ms). */
	public static void shake(AppHost host) {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor s = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		for (float[] v : new float[][] { { 0, 0, 9.8f }, { 80, 60, 9.8f } }) {
			// Waits before each sample so that both land more than 100 ms after the one before and
			// neither is dropped.
			sleep(150);
			shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(v)
					.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		}
		host.settle();
	}

	/**
	 * Lets the app's clock and the real one run until the condition holds (animations that count real time,
	 * work on plain threads); fails after 10 s.
	 */
	public static void await(AppHost host, String what, BooleanSupplier done) {
		for (int i = 0; i < 200; i++) {
			if (done.getAsBoolean()) return;
			// Each round runs the app's clock 100 ms and the real clock 20 ms, so both posted work
			// and plain threads get time.
			host.advance(100);
			sleep(20);
		}
		// One last check after the final round's advance.
		if (!done.getAsBoolean()) throw new AssertionError("never: " + what);
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the caller can still see it.
			Thread.currentThread().interrupt();
		}
	}
}
