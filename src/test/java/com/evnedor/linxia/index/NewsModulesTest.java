/*
 * Drives the module grid through AppHost: it opens three news modules in turn and checks the
 * screen each one brings up, its channel strip and the rows its list shows. Between modules it
 * presses the screen's return button, so that the next scrollTo and tap act on the grid again.
 */
package com.evnedor.linxia.index;

import static com.evnedor.linxia.testing.NewsTesting.rows;
import static com.evnedor.linxia.testing.NewsTesting.shown;
import static com.evnedor.linxia.testing.NewsTesting.titles;
import static com.evnedor.linxia.testing.Taps.openModule;
import static com.evnedor.linxia.testing.Taps.scrollTo;
import static com.evnedor.linxia.testing.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.testing.AppHost;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news modules of the module grid: "新闻" and "专题" open their channels, "图集" its channel's list in CommonActivity. */
@RunWith(RobolectricTestRunner.class)
public class NewsModulesTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void newsModulesOpenTheirChannelsAndLists() {
		openModule(host, "新闻");
		assertTrue(host.current() instanceof ActivityNewsFromIndex);
		assertEquals("新闻", text(R.id.command_title));
		assertEquals(Arrays.asList("要闻", "本地", "体育", "临夏网"), titles(shown(host, R.id.tab_content)));
		assertTrue(rows(shown(host, R.id.lvNewsList)).get(0).contains("临夏州召开春耕生产工作会议"));
		// The grid has to be back on top before the next scrollTo and tap, because both act on
		// host.current().
		host.click(R.id.command_return);

		scrollTo(host, "专题");
		tap(host, "专题");
		assertEquals(Arrays.asList("时政", "民生"), titles(shown(host, R.id.tab_content)));
		List<String> rows = rows(shown(host, R.id.lvNewsList));
		assertEquals(2, rows.size());
		assertTrue(rows.get(0), rows.get(0).contains("全州重点项目集中开工"));
		host.click(R.id.command_return);

		scrollTo(host, "图集");
		tap(host, "图集");
		assertTrue(host.current() instanceof CommonActivity);
		assertEquals("图集", text(R.id.title_bar_center));
		rows = rows(shown(host, R.id.lvNewsList));
		// A first page of ten rows. The row checked is at index 2, the third row.
		assertEquals(10, rows.size());
		assertTrue(rows.get(2), rows.get(2).contains("图集：河州牡丹盛开"));
	}

	/**
	 * Reads a TextView by id on whichever screen is on top, so it follows the host's screen stack.
	 * It throws ClassCastException if the id names a view that is not a TextView, and
	 * NullPointerException if the screen has no such view.
	 */
	private String text(int id) {
		return ((TextView) host.current().findViewById(id)).getText().toString();
	}
}
