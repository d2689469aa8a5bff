/*
 * Checks that launching the home screen with a version row on the server opens the update dialog,
 * whose message is "最新版本：", the server's version and its WhatsNew text, split by a newline. Both a
 * higher minor number and an extra patch number must count as newer.
 */
package com.evnedor.linxia.util;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.testing.AppHost;
import com.google.gson.JsonObject;

@RunWith(RobolectricTestRunner.class)
public class AppUploadUtilTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void aNewerVersionOnTheServerOpensTheUpdateDialog() {
		openWithServerVersion("1.1");
		List<String> texts = host.texts();
		assertTrue(texts.toString(), texts.contains("看临夏发现新版本"));
		assertTrue(texts.toString(), texts.contains("最新版本：1.1\n修复了视频播放"));
	}

	@Test
	public void aServerVersionWithAnExtraPatchNumberOpensTheUpdateDialog() {
		openWithServerVersion("1.0.1");
		List<String> texts = host.texts();
		assertTrue(texts.toString(), texts.contains("看临夏发现新版本"));
		assertTrue(texts.toString(), texts.contains("最新版本：1.0.1\n修复了视频播放"));
	}

	/**
	 * Builds a full version row, with StID 0 and VersionType Android as the version query asks,
	 * and stores it before the launch so the home screen's update check finds it.
	 */
	private void openWithServerVersion(String version) {
		JsonObject v = new JsonObject();
		for (String[] f : new String[][] { { "StID", "0" }, { "VersionType", "Android" }, { "VersionNo", version },
				{ "DownLoadUrl", "http://img.example/app/linxia.apk" }, { "IsForce", "False" }, { "WhatsNew", "修复了视频播放" },
				{ "Status", "1" }, { "ReMark", "" }, { "CreateTime", "2024-04-01 09:00:00" } }) {
			v.addProperty(f[0], f[1]);
		}
		host.server().store().add("versions", v);
		host.launch(MyHomeActivity.class);
	}
}
