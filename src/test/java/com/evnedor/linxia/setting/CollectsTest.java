package com.evnedor.linxia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("我的收藏", "[视频]", "八坊十三巷迎来赏花游客",
				"[本地]", "临夏州春季植树造林全面展开")));
		assertFalse("another user's collection", host.texts().contains("临夏花儿会在松鸣岩开幕"));

		host.click(R.id.title_bar_right_text);
		MeTab.show(host);
		ListView list = (ListView) host.current().findViewById(R.id.collects_lv);
		list.getChildAt(0).findViewById(R.id.collects_Toggle).performClick();
		host.click(R.id.collects_delcollects);
		MeTab.show(host);
		assertEquals(1, list.getAdapter().getCount());
		assertFalse(host.texts().contains("八坊十三巷迎来赏花游客"));
		assertTrue(host.texts().contains("临夏州春季植树造林全面展开"));
		assertNull(host.server().store().byId("user-collects", "ID", "2"));
	}
}
