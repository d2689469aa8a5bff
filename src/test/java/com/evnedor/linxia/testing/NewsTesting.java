package com.evnedor.linxia.testing;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.j256.ormlite.android.apptools.OpenHelperManager;

/** Steps the news tests share: a logged-in user, the shown view of an id, a pull, an item tap. */
public final class NewsTesting {
	/** The stored account (13993005678) the news data subscribes (newschannelsubs.json, newsjournalistsubs.json). */
	public static final String USER_GUID = "5b0e3c7a-2f41-4d8e-9a63-1c7d2e8f4a02";

	private NewsTesting() {
	}

	/** Logs a user in the way the app keeps one: the single UserInfoModel row that Assistant.getUserInfoByOrm reads. */
	public static UserInfoModel login(Context context) {
		UserInfoModel u = new UserInfoModel();
		u.setID("9001");
		u.setUserGUID(USER_GUID);
		u.setUserName("hezhou");
		u.setUserNickName("河州读者");
		// Unlike EventsSteps.login this uses create, not createOrUpdate.
		OpenHelperManager.getHelper(context, DataHelper.class).get_user_mode().create(u);
		return u;
	}

	/** The view of that id (on the current screen) that is on screen, e.g. the current pager page's list. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T shown(AppHost host, int id) {
		List<View> all = new ArrayList<>();
		find(host.current().getWindow().getDecorView(), id, all);
		for (View v : all) {
			// isShown needs every ancestor visible, and the visible rect is empty for views
			// clipped away, such as pager pages off screen. The first match in tree order wins.
			if (v.isShown() && v.getGlobalVisibleRect(new Rect())) return (T) v;
		}
		throw new AssertionError("no shown view " + id + " on " + host.current() + " (" + all.size() + " in all)");
	}

	/** The one view of that id on the current screen. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T only(AppHost host, int id) {
		List<View> all = new ArrayList<>();
		find(host.current().getWindow().getDecorView(), id, all);
		// Zero matches fail here as well as several.
		if (all.size() != 1) throw new AssertionError(all.size() + " views " + id + " on " + host.current());
		return (T) all.get(0);
	}

	private static void find(View v, int id, List<View> out) {
		if (v.getId() == id) out.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, out);
		}
	}

	/** The texts an adapter's rows show (all rows, on screen or not), row by row joined with "|". */
	public static List<String> rows(AdapterView<?> list) {
		List<String> out = new ArrayList<>();
		ListAdapter a = (ListAdapter) list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			List<String> texts = new ArrayList<>();
			// A null convertView makes the adapter build a fresh row for each position, so rows
			// never laid out are read too.
			texts(a.getView(i, null, (ViewGroup) list), texts);
			out.add(String.join("|", texts));
		}
		return out;
	}

	private static void texts(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		}
	}

	/** Taps the row whose texts contain the text. */
	public static void tapRow(AppHost host, AdapterView<?> list, String text) {
		List<String> rows = rows(list);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).contains(text)) {
				// The clicked view is a fresh adapter row, not an on-screen child, so rows off
				// screen can be tapped.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
				host.settle();
				return;
			}
		}
		throw new AssertionError("no row with " + text + " in " + rows);
	}

	/** Drags a pull-to-refresh view down from its top (refresh) or, scrolled to its end, up (load more). */
	public static void pull(AppHost host, PullToRefreshBase<?> ptr, boolean up) {
		View inner = ptr.getRefreshableView();
		if (inner instanceof ScrollView && ((ScrollView) inner).getChildCount() > 0) {
			// For load more, scrolls to the last screenful. A child 2000 tall in a view 800 tall
			// scrolls to 1200, and max keeps short content at 0.
			inner.scrollTo(0, up ? Math.max(0, ((ScrollView) inner).getChildAt(0).getHeight() - inner.getHeight()) : 0);
		}
		long t = SystemClock.uptimeMillis();
		float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f;
		// Thirty moves of a tenth of the height each, from the middle: with height 600 that is 60
		// px per move, 1800 px in all.
		float step = (up ? -1 : 1) * ptr.getHeight() / 10f;
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 30; i++) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + 30 * step, 0));
		host.settle();
		host.advance(1000);
	}

	/** Clicks the child of a strip (a LinearLayout of titles) that shows the text. */
	public static void tapTitle(AppHost host, ViewGroup strip, String text) {
		for (int i = 0; i < strip.getChildCount(); i++) {
			View c = strip.getChildAt(i);
			// Exact text, unlike tapRow, which matches a part of the row.
			if (c instanceof TextView && text.equals(((TextView) c).getText().toString())) {
				host.click(c);
				// A title tap starts a pager scroll, which only ends once computeScroll runs.
				pagers(host);
				return;
			}
		}
		throw new AssertionError("no title " + text);
	}

	/**
	 * Lets the pagers' smooth scrolls end: Robolectric draws no frames, and a frame is where a ViewPager
	 * moves on (computeScroll).
	 */
	public static void pagers(AppHost host) {
		host.advance(1000);
		List<View> all = new ArrayList<>();
		pagers(host.current().getWindow().getDecorView(), all);
		for (View v : all) {
			v.computeScroll();
			v.computeScroll();
		}
		host.advance(100); // a frame lays the new page out
	}

	private static void pagers(View v, List<View> out) {
		if (v instanceof ViewPager) out.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pagers(((ViewGroup) v).getChildAt(i), out);
		}
	}

	/**
	 * The texts of a strip's children in order.
	 */
	public static List<String> titles(ViewGroup strip) {
		List<String> out = new ArrayList<>();
		// Every child must be a TextView, or the cast throws.
		for (int i = 0; i < strip.getChildCount(); i++) out.add(((TextView) strip.getChildAt(i)).getText().toString());
		return out;
	}
}
