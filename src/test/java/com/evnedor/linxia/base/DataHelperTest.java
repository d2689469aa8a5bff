package com.evnedor.linxia.base;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import java.util.List;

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
		assertEquals(74, tables(helper)); // each table onCreate names
		RuntimeExceptionDao<NewsListModel, String> news = helper.get_list_mode();
		news.create(row("1", "7", "临夏新闻"));
		news.create(row("2", "8", "视听"));
		List<NewsListModel> channel7 = news.queryForEq("ChID", "7");
		assertEquals(1, channel7.size());
		assertEquals("临夏新闻", channel7.get(0).getTitle());

		helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 138, 139);
		assertEquals(74, tables(helper));
		assertEquals(0, news.countOf());
	}

	private static NewsListModel row(String id, String chID, String title) {
		NewsListModel m = new NewsListModel();
		m.setID(id);
		m.setChID(chID);
		m.setTitle(title);
		return m;
	}

	private static int tables(DataHelper helper) {
		try (Cursor c = helper.getReadableDatabase().rawQuery(
				"select count(*) from sqlite_master where type = 'table' and name not like 'sqlite_%' and name <> 'android_metadata'", null)) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}
}
