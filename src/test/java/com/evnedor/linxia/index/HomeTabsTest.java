package com.evnedor.linxia.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.testing.AppHost;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void homeShowsItsFourTabs() {
		host.launch(MyHomeActivity.class);
		// MyApplication.onCreate ran to its end: the location stand-in has reported
		assertEquals(35.6012, MyApplication.latitude, 1e-6);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("首页", "视频", "服务", "我的")));
	}
}
