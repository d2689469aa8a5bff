/*
 * Works with the logged-in user's collections. The list shows that user's items with their type
 * tags. Edit mode lets a row be toggled and deleted, and the deletion reaches the server's store.
 * Leaving edit mode drops the selection. The two-page collections screen must open a news item
 * with that item's own resource type.
 */
package com.evnedor.linxia.setting;

import static com.evnedor.linxia.testing.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evnedor.linxia.R;
import com.evnedor.linxia.testing.AppHost;

@RunWith(RobolectricTestRunner.class)
public class CollectsTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void listsTheUsersCollectionsAndDeletesOne() {
		MeTab.open(host);
		MeTab.login(host);
		host.click(R.id.usercenter_mycollect);
		MeTab.show(host);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("我的收藏", "[视频]", "视频：刘家峡水库风光",
				"[图集]", "图集：河州牡丹盛开", "八坊十三巷迎来旅游高峰")));
		// Per the message, this text belongs to another user's item, so its absence shows the list
		// holds only the logged-in user's collections.
		assertFalse("another user's collection", host.texts().contains("全州重点项目集中开工"));

		// The title bar's right text switches edit mode on; the same click switches it off again.
		host.click(R.id.title_bar_right_text);
		MeTab.show(host);
		ListView list = (ListView) host.current().findViewById(R.id.collects_lv);
		// Row 0 is the video item; after deleting it two of the three rows remain and the store no
		// longer has the record with ID 3.
		list.getChildAt(0).findViewById(R.id.collects_Toggle).performClick();
		host.click(R.id.collects_delcollects);
		MeTab.show(host);
		assertEquals(2, list.getAdapter().getCount());
		assertFalse(host.texts().contains("视频：刘家峡水库风光"));
		assertTrue(host.texts().containsAll(Arrays.asList("图集：河州牡丹盛开", "八坊十三巷迎来旅游高峰")));
		assertNull(host.server().store().byId("user-collects", "ID", "3"));
	}

	@Test
	public void theTwoPageCollectionsScreenOpensANewsItemWithItsType() {
		MeTab.open(host);
		MeTab.login(host);
		host.launch(MyClollection.class);
		MeTab.show(host);
		assertEquals(2, ((ViewPager) host.current().findViewById(R.id.vpMyCollets)).getAdapter().getCount());
		tap(host, "八坊十三巷迎来旅游高峰");
		// After the tap the current screen is the opened item, so its intent carries the type the
		// list passed on.
		assertEquals("1", host.current().getIntent().getStringExtra("ResourceType")); // the news' own type
	}

	@Test
	public void finishingEditWithoutDeletingDropsTheSelection() {
		MeTab.open(host);
		MeTab.login(host);
		host.click(R.id.usercenter_mycollect);
		MeTab.show(host);

		host.click(R.id.title_bar_right_text);
		MeTab.show(host);
		ListView list = (ListView) host.current().findViewById(R.id.collects_lv);
		list.getChildAt(0).findViewById(R.id.collects_Toggle).performClick();
		// 完成 without deleting, then 编辑 again and delete with nothing seen selected
		host.click(R.id.title_bar_right_text);
		MeTab.show(host);
		host.click(R.id.title_bar_right_text);
		MeTab.show(host);
		host.click(R.id.collects_delcollects);
		MeTab.show(host);
		// All three rows stay and the record survives, so the toggle from the first edit session
		// was not carried into the second.
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(host.texts().contains("视频：刘家峡水库风光"));
		assertTrue(host.server().store().byId("user-collects", "ID", "3") != null);
	}
}
