/*
 * Exercises DataHelper, the app's OrmLite helper, in three steps. Getting the helper creates the
 * tables. The news DAO stores rows and filters them by channel id. onUpgrade must leave the same
 * tables with no rows. Table names are read from sqlite_master into a sorted set, so the sets from
 * before and after the upgrade compare equal whatever order the database lists them in.
 */
package com.evnedor.linxia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.testing.AppHost;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void createsEveryTableKeepsANewsRowByChannelAndAnUpgradeStartsOver() {
		DataHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class);
		Set<String> tables = tables(helper); // opening ran onCreate: a table it could not create would have thrown
		assertTrue(tables.toString(), tables.containsAll(Arrays.asList("NewsListModel", "IndexModel", "OpenPicModel", "UpdateVersionModel")));
		RuntimeExceptionDao<NewsListModel, String> news = helper.get_list_mode();
		// The two rows are in different channels, so the ChID 7 query proves that filtering
		// happens.
		news.create(row("1", "7", "临夏新闻"));
		news.create(row("2", "8", "视听"));
		List<NewsListModel> channel7 = news.queryForEq("ChID", "7");
		assertEquals(1, channel7.size());
		assertEquals("临夏新闻", channel7.get(0).getTitle());

		// Versions 138 to 139 are passed straight to onUpgrade; the checks below require the same
		// tables to come back, emptied.
		helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 138, 139);
		assertEquals(tables, tables(helper));
		// The DAO taken before the upgrade still works, and now counts zero rows.
		assertEquals(0, news.countOf());
	}

	private static NewsListModel row(String id, String chID, String title) {
		NewsListModel m = new NewsListModel();
		m.setID(id);
		m.setChID(chID);
		m.setTitle(title);
		return m;
	}

	private static Set<String> tables(DataHelper helper) {
		Set<String> out = new TreeSet<String>();
		// sqlite_master lists every schema object; type = 'table' keeps only the tables.
		// try-with-resources closes the cursor even if reading throws.
		try (Cursor c = helper.getReadableDatabase().rawQuery("select name from sqlite_master where type = 'table'", null)) {
			while (c.moveToNext()) {
				out.add(c.getString(0));
			}
		}
		return out;
	}
}
