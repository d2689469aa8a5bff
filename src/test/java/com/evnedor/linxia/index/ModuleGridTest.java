/*
 * Tests the module grid on the home activity's 服务 tab, which has six GridViews, one per group,
 * filled from the server's modules and cached in the local index table. The helper open finds a
 * cell by its tv_name text, searching the groups in order. It clicks that cell, records the intent
 * the click started, settles and returns the top screen; close then finishes that screen. One test
 * taps every module in the server store and collects the failures instead of stopping at the
 * first. It compares each started class with the ELSEWHERE override, or else with the class
 * IndexSujbectConfig maps from the module's JumpTo.
 */
package com.evnedor.linxia.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.evnedor.config.IndexSujbectConfig;
import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.bus.BusActivity;
import com.evnedor.linxia.activity.news.NewsWebView;
import com.evnedor.linxia.activity.subscribe.MoreActivity;
import com.evnedor.linxia.activity.video.DuliVideoActivity;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.testing.AppHost;
import com.google.gson.JsonObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;

@RunWith(RobolectricTestRunner.class)
public class ModuleGridTest {
	/**
	 * The order in which open searches the grids: a name found in an earlier group wins.
	 */
	private static final int[] GROUPS = { R.id.gv_news, R.id.gv_video, R.id.gv_interactive, R.id.gv_travel, R.id.gv_business,
			R.id.gv_convenience };
	/** The modules HomeModelFragment opens elsewhere than the class IndexSujbectConfig names for their JumpTo. */
	private static final Map<String, Class<?>> ELSEWHERE = Map.of("电子报", CommonActivity.class, "图集", CommonActivity.class,
			"活动", CommonActivity.class, "专题", ActivityNewsFromIndex.class, "河州风情", DuliVideoActivity.class, "临夏网",
			NewsWebView.class, "民意调查", LoginActivity.class);

	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void theModulesComeByGroupAreCachedAndATapOpensTheirScreens() {
		MyHomeActivity home = host.launch(MyHomeActivity.class);
		host.click(R.id.tv_mokuai);
		assertEquals("[新闻, 电子报, 专题, 图集]", names(R.id.gv_news).toString());
		assertEquals("[公交, 自行车, 停车场, 路况, 汽车票]", names(R.id.gv_travel).toString());
		// The first load caches all 26 modules in the local index table.
		assertEquals(26, OpenHelperManager.getHelper(home, DataHelper.class).get_index_model().countOf());

		assertTrue(open("公交") instanceof BusActivity);
		close();
		Activity web = open("临夏网");
		assertTrue(web instanceof NewsWebView);
		assertEquals("http://portal.example/html/linxia.html", web.getIntent().getStringExtra("PageUrl"));
		close();
		// 民意调查 sends a guest to LoginActivity with a login toast.
		assertTrue("a web module of the app's own asks a guest to log in", open("民意调查") instanceof LoginActivity);
		assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
		close();
		// fuwu_refresh opens MoreActivity.
		host.click(R.id.fuwu_refresh);
		assertTrue(host.current() instanceof MoreActivity);
	}

	@Test
	public void everyModuleInTheDataOpensItsScreen() {
		MyHomeActivity home = host.launch(MyHomeActivity.class);
		host.click(R.id.tv_mokuai);
		List<String> broken = new ArrayList<String>();
		// Every module the server store holds is tried, so modules added to the data are covered
		// without changing the test.
		for (JsonObject module : host.server().store().list("modules")) {
			String name = module.get("ModuleName").getAsString();
			Class<?> screen = ELSEWHERE.get(name);
			try {
				open(name);
				// Class names are compared. started holds the intent taken right after the click,
				// so a screen that at once starts another still counts as the module's own.
				assertEquals(name, screen != null ? screen.getName() : IndexSujbectConfig.IndexModel.get(module.get("JumpTo").getAsString()),
						started.getComponent() == null ? null : started.getComponent().getClassName());
				close();
			} catch (Throwable e) {
				broken.add(name + ": " + e);
				while (host.current() != home) {
					host.current().finish();
					try {
						// settle may throw again on a screen that is closing; the while loop keeps
						// finishing screens until home is on top.
						host.settle();
					} catch (Throwable again) {
						// the next round finishes what is left
					}
				}
			}
		}
		// The message lists each broken module with its error, one per line.
		assertTrue(String.join("\n", broken), broken.isEmpty());
	}

	@Test
	public void anEmptyListShowsTheCacheAndAFailureSaysWhy() {
		host.launch(MyHomeActivity.class);
		host.click(R.id.tv_mokuai);
		// With the modules whose StID is 0 removed, a fresh launch must still show the travel
		// group, read from the cache.
		host.server().store().remove("modules", "StID", "0");
		host.launch(MyHomeActivity.class);
		host.click(R.id.tv_mokuai);
		assertEquals("[公交, 自行车, 停车场, 路况, 汽车票]", names(R.id.gv_travel).toString());

		System.setProperty("http.proxyPort", "1"); // the server can't be reached
		// After a failed connection, the launch must toast the network error and leave the travel
		// grid empty; unlike an empty list, a failure does not fall back to the cache.
		host.launch(MyHomeActivity.class);
		host.click(R.id.tv_mokuai);
		assertEquals("网络连接超时，可能您手机当前网络状态没有信号。", ShadowToast.getTextOfLatestToast());
		assertEquals(0, names(R.id.gv_travel).size());
	}

	/** The module names a group's grid shows. */
	private List<String> names(int group) {
		// Reads the grid's child views, so only the cells laid out as children are counted.
		GridView grid = (GridView) host.current().findViewById(group);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			out.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
		}
		return out;
	}

	/** The screen the last tap on a module started (before that screen starts any other). */
	private Intent started;

	/** Taps the module's cell; returns the screen on top then. */
	private Activity open(String name) {
		// Looks through every group in GROUPS order and throws AssertionError if no cell has that
		// name.
		for (int group : GROUPS) {
			GridView grid = (GridView) host.current().findViewById(group);
			for (int i = 0; i < grid.getChildCount(); i++) {
				View cell = grid.getChildAt(i);
				if (name.equals(((TextView) cell.findViewById(R.id.tv_name)).getText().toString())) {
					// performItemClick passes the adapter's item id as well, so the fragment's
					// item listener sees the same arguments a real tap would give.
					grid.performItemClick(cell, i, grid.getItemIdAtPosition(i));
					// The started intent is read right after the click, before settle lets the new
					// screen run and possibly start another.
					started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
					host.settle();
					return host.current();
				}
			}
		}
		throw new AssertionError("no module " + name);
	}

	/**
	 * Finishes the top screen and settles, so the screen below it resumes before the next step.
	 */
	private void close() {
		host.current().finish();
		host.settle();
	}
}
