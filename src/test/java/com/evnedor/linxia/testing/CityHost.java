package com.evnedor.linxia.testing;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.subscribe.IndexModel;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.util.Assistant;

import java.util.List;

/** The city services' tests: their start from the module grid and a signed-in user. */
public final class CityHost {
	/**
	 * Searched in this order; the first module with the name wins.
	 */
	private static final int[] GRIDS = { R.id.gv_news, R.id.gv_video, R.id.gv_interactive, R.id.gv_travel, R.id.gv_business,
			R.id.gv_convenience };
	public static final String GUID = "5b0e3c7a-2f41-4d8e-9a63-1c7d2e8f4a02";

	private CityHost() {
	}

	/** Starts the app's home, goes to the module grid (page 2) and taps the named module. */
	public static Activity openModule(AppHost host, String name) {
		MyHomeActivity home = host.launch(MyHomeActivity.class);
		host.click(R.id.tv_mokuai);
		for (int id : GRIDS) {
			AdapterView<?> grid = (AdapterView<?>) home.findViewById(id);
			ListAdapter adapter = (ListAdapter) grid.getAdapter();
			// A grid without an adapter yet is skipped.
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				if (name.equals(((IndexModel) adapter.getItem(i)).getModuleName())) {
					// getView builds a fresh row, so rows not laid out on screen can be tapped
					// too; the position serves as the id.
					grid.performItemClick(adapter.getView(i, null, grid), i, i);
					host.settle();
					return host.current();
				}
			}
		}
		throw new AssertionError("no module " + name + " in the grid");
	}

	/** Taps row i of a list or grid as the user would. */
	public static void tapRow(AppHost host, AdapterView<?> list, int i) {
		list.performItemClick(((ListAdapter) list.getAdapter()).getView(i, null, list), i, i);
		host.settle();
	}

	/** Has the location stand-in report the test position in 嘉善县 (the town the bus, bike and park screens search). */
	public static void inJiashan() {
		try {
			// System properties last for the whole JVM, so this holds until leaveJiashan clears
			// it. The file is read from beside this class on the test classpath.
			System.setProperty("baidu.location.file",
					new java.io.File(CityHost.class.getResource("jiashan.properties").toURI()).getPath());
		} catch (java.net.URISyntaxException e) {
			throw new AssertionError(e);
		}
	}

	/** Back to the default position (Linxia) for the rest of the app. */
	public static void leaveJiashan() {
		System.clearProperty("baidu.location.file");
	}

	/** A signed-in user of a stored account, as the sign-in screen leaves it (the one row of UserInfoModel). */
	public static UserInfoModel signIn() {
		android.content.Context any = org.robolectric.RuntimeEnvironment.getApplication();
		UserInfoModel user = new UserInfoModel();
		// A fixed ID makes createOrUpdate replace the single row instead of adding a second
		// signed-in user.
		user.setID("1");
		user.setUserGUID(GUID);
		user.setUserName("13900001234");
		user.setUserNickName("市民");
		Assistant.getHelper(any).get_user_mode().createOrUpdate(user);
		return user;
	}

	/** The view of the screen's fragment of that class (pages of a pager share their ids). */
	public static android.view.View page(Activity screen, Class<?> fragment) {
		// The screen must be a FragmentActivity that uses the support library's fragments.
		android.view.View v = find(((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager(), fragment);
		if (v == null) throw new AssertionError("no " + fragment.getSimpleName() + " on " + screen);
		return v;
	}

	private static android.view.View find(android.support.v4.app.FragmentManager fm, Class<?> fragment) {
		// Depth-first through child fragment managers; the first fragment of the class wins.
		for (android.support.v4.app.Fragment f : fm.getFragments()) {
			if (fragment.isInstance(f)) return f.getView();
			android.view.View v = find(f.getChildFragmentManager(), fragment);
			if (v != null) return v;
		}
		return null;
	}

	/** The texts of the rows a list shows. */
	public static List<String> rows(AppHost host, AdapterView<?> list) {
		java.util.ArrayList<String> out = new java.util.ArrayList<>();
		ListAdapter a = (ListAdapter) list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			// Rows are built from the adapter, so every row is listed, including those not on
			// screen; unlike AppHost's texts, nothing is checked for being on screen.
			android.view.View v = a.getView(i, null, list);
			collect(v, out);
		}
		return out;
	}

	/** The texts a view shows. */
	public static List<String> texts(android.view.View v) {
		java.util.ArrayList<String> out = new java.util.ArrayList<>();
		collect(v, out);
		return out;
	}

	private static void collect(android.view.View v, List<String> out) {
		if (v.getVisibility() != android.view.View.VISIBLE) return;
		if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
			out.add(((android.widget.TextView) v).getText().toString());
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
		}
	}
}
