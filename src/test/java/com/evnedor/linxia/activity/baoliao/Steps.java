package com.evnedor.linxia.activity.baoliao;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.testing.AppHost;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.RuntimeEnvironment;

/** What the user does in the report and question tests: log in, go to a tab, pull a list, find a row. */
public final class Steps {
	/** The account "马晓明" (the user area's user-accounts) whose reports and questions the data holds, stored as the
	 * login screen stores a logged-in user. */
	public static final String GUID = "5b0e3c7a-2f41-4d8e-9a63-1c7d2e8f4a01";

	private Steps() {
	}

	public static UserInfoModel login() {
		UserInfoModel user = new UserInfoModel();
		user.setID("1");
		user.setUserGUID(GUID);
		user.setUserName("13893001234");
		user.setUserNickName("河州晓明");
		user.setUserRealName("马晓明");
		user.setUserPhone("13893001234");
		user.setUserScore("128");
		user.setLoginMode("4");
		// The user goes both into the database and into the "UserInfo" preferences under the same
		// GUID. commit() rather than apply(), so the values are written before the next step reads
		// them.
		OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class).get_user_mode().create(user);
		RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", 0).edit().putString("username", user.getUserName())
				.putString("userguid", GUID).putString("userphone", user.getUserPhone()).commit();
		return user;
	}

	/** A finger pulls the list down from its top (refresh) or up from its end (more), and lets go. */
	public static void pull(AppHost host, PullToRefreshBase<?> view, boolean up) {
		// the user first scrolls to the end or to the top of a list
		if (view.getRefreshableView() instanceof ListView) {
			ListView list = (ListView) view.getRefreshableView();
			// The last data row sits just before the footers. With 12 rows and one footer,
			// getCount() is 13 and row 11 is selected.
			list.setSelection(up ? list.getCount() - list.getFooterViewsCount() - 1 : 0);
		} else if (view.getRefreshableView() instanceof ScrollView) {
			ScrollView scroll = (ScrollView) view.getRefreshableView();
			scroll.scrollTo(0, up ? scroll.getChildAt(0).getHeight() : 0); // at once: fullScroll would scroll smoothly
		}
		// Lets the selection or scroll take effect before the finger comes down.
		host.advance(100);
		// Eight moves of 40 px. A pull up runs from y=300 to y=-20, a pull down from y=20 to
		// y=340, 320 px either way.
		float x = view.getWidth() / 2f, from = up ? 300 : 20, step = up ? -40 : 40;
		long t = SystemClock.uptimeMillis();
		touch(view, t, MotionEvent.ACTION_DOWN, x, from);
		for (int i = 1; i <= 8; i++) touch(view, t, MotionEvent.ACTION_MOVE, x, from + i * step);
		touch(view, t, MotionEvent.ACTION_UP, x, from + 8 * step);
		// some screens fetch half a second after the pull
		host.advance(600);
	}

	private static void touch(View view, long down, int action, float x, float y) {
		// Every event carries the same down time t, so the view reads them as one gesture.
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(e);
		// Each event goes back to the pool once dispatched.
		e.recycle();
	}

	/** Clicks the row of the list that shows the text (a header row before the data counts as a row). */
	public static void clickRow(AppHost host, AdapterView<?> list, String text) {
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A fresh row is built for each position (null convertView), so rows not laid out are
			// found too. The index i counts header rows, as performItemClick expects.
			View row = adapter.getView(i, null, list);
			if (holds(row, text)) {
				list.performItemClick(row, i, adapter.getItemId(i));
				host.settle();
				return;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** The shown row of a list (one that lays out all its rows) that holds the text. */
	public static View row(AdapterView<?> list, String text) {
		// Only children laid out on screen are searched, unlike clickRow.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (holds(list.getChildAt(i), text)) return list.getChildAt(i);
		}
		throw new AssertionError("no row shows " + text);
	}

	/** Types into the comment box that the screen's popup shows and taps its button. */
	public static void comment(AppHost host, String text) {
		android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup == null || !popup.isShowing()) throw new AssertionError("no comment box shown");
		((TextView) popup.getContentView().findViewById(R.id.et_edit_content)).setText(text);
		host.click(popup.getContentView().findViewById(R.id.btn_ok));
	}

	/** Waits (up to 5 s) for work the app does on its own threads, settling the app meanwhile. */
	public static void await(AppHost host, java.util.function.BooleanSupplier done) {
		// The deadline is wall-clock time, since the app's own threads run in real time. Each
		// advance(50) moves Robolectric's clock so their results get delivered.
		for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); ) {
			if (System.currentTimeMillis() > end) throw new AssertionError("the app's own thread did not finish");
			host.advance(50);
		}
		host.settle();
	}

	/** The activity on top, as the given class. */
	public static <T extends Activity> T on(AppHost host, Class<T> cls) {
		Activity a = host.current();
		if (!cls.isInstance(a)) throw new AssertionError("on " + a + ", not " + cls.getSimpleName());
		return cls.cast(a);
	}

	/** Whether the view or a view in it shows the text. */
	public static boolean holds(View v, String text) {
		// A substring match: a view holding "客运站" also matches "汽车客运站".
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (holds(g.getChildAt(i), text)) return true;
			}
		}
		return false;
	}
}
