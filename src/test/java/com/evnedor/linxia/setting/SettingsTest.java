/*
 * Walks the settings screen from the Me tab. It covers push off and on, the video network switch,
 * and reading mode and font size, with the large size reaching a news detail WebView. It also
 * covers the update check, the guide pages, the about and privacy pages fetched into a WebView,
 * sharing and cache cleaning. A second test shows that feedback needs a login, then lists earlier
 * feedback with its answers and adds a numbered entry stored under the user. settings reads the
 * SETTING preferences through the current screen, and page waits until the WebView has been given
 * data.
 */
package com.evnedor.linxia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.index.LeadActivity;
import com.evnedor.linxia.testing.AppHost;
import com.tencent.android.tpush.XGPushManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Rule
	public final AppHost host = new AppHost();

	private SharedPreferences settings() {
		return host.current().getSharedPreferences("SETTING", Context.MODE_PRIVATE);
	}

	private String text(int id) {
		return ((TextView) host.current().findViewById(id)).getText().toString();
	}

	/** The page an about-like screen loads into its WebView from the server, once its thread has it. */
	private String page() {
		ShadowWebView web = shadowOf((WebView) host.current().findViewById(R.id.zoubian_webview));
		// The condition is a recorded loadDataWithBaseURL call; reading data before one is
		// recorded would meet null.
		MeTab.waitFor(host, () -> web.getLastLoadDataWithBaseURL() != null);
		return web.getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void settingsFromTheMeTab() {
		MeTab.open(host);
		MeTab.login(host);
		host.click(R.id.command_more);
		assertTrue(host.current() instanceof SettingActivityNew);

		host.click(R.id.rl_setting_push);
		// The first click on the push row turns push off and saves IS_PUSH as false; the second
		// click turns it back on.
		assertFalse(XGPushManager.isRegistered());
		assertFalse(settings().getBoolean("IS_PUSH", true));
		host.click(R.id.rl_setting_push);
		assertTrue(XGPushManager.isRegistered());

		host.click(R.id.rl_Video_push);
		assertEquals("已开启", ShadowToast.getTextOfLatestToast());
		assertTrue(settings().getBoolean("IS_NET_TYPE", false));

		host.click(R.id.rl_setting_read);
		host.click(R.id.read_type_text);
		host.back();
		assertEquals("文本", text(R.id.tv_setting_readtype));
		host.click(R.id.rl_setting_fontsize);
		host.click(R.id.font_size_da);
		host.back();
		assertEquals("大", text(R.id.tv_setting_fontsize));
		// The fallback is 1, so this passes only if FONTSIZE was saved as 2 when the large size
		// was chosen.
		assertEquals(2, settings().getInt("FONTSIZE", 1));
		host.back();
		host.click(R.id.usercenter_mycollect);
		MeTab.show(host);
		android.widget.ListView collects = (android.widget.ListView) host.current().findViewById(R.id.collects_lv);
		// Opening the first collection reaches the news detail screen, whose WebView must use the
		// LARGER text size chosen above.
		collects.performItemClick(collects.getChildAt(0), 0, 0);
		host.settle();
		assertTrue(host.current() instanceof com.evnedor.test.TestNewsDetailActivity);
		assertEquals(android.webkit.WebSettings.TextSize.LARGER,
				((WebView) host.current().findViewById(R.id.wvNewsDetail)).getSettings().getTextSize());
		// Two backs leave the detail and collection screens so the settings row can be clicked
		// again.
		host.back();
		host.back();
		host.click(R.id.command_more);

		host.click(R.id.rlgengxin);
		assertEquals("已经是最新的版本", ShadowToast.getTextOfLatestToast());

		host.click(R.id.rlzhiyin);
		assertTrue(host.current() instanceof LeadActivity);
		((ViewPager) host.current().findViewById(R.id.viewpager)).setCurrentItem(2, false);
		host.settle();
		host.click(R.id.startBtn);
		// Finishing the guide leads back to settings, not onward into the app.
		assertTrue(host.current() instanceof SettingActivityNew);

		host.click(R.id.rlguanyu);
		assertTrue(page().contains("临夏州融媒体中心出品的新闻客户端"));
		// the fetched page runs script, so it must not get the app's files as its origin
		assertEquals(null, shadowOf((WebView) host.current().findViewById(R.id.zoubian_webview)).getLastLoadDataWithBaseURL().baseUrl);
		host.back();
		host.click(R.id.rlyinsi);
		assertTrue(host.texts().contains("隐私政策"));
		assertTrue(page().contains("不向第三方提供"));
		host.back();

		GridView share = (GridView) host.current().findViewById(R.id.gvShare1);
		MeTab.show(host);
		// Shares through the first target; the server must then hold a share record under the
		// logged-in user's GUID.
		share.performItemClick(share.getChildAt(0), 0, 0);
		host.settle();
		assertTrue(ShadowToast.showedToast("分享成功")); // then the score toast of the share
		assertEquals(MeTab.GUID, host.server().store().list("user-shares").get(0).get("UserGUID").getAsString());

		// A file planted in the cache directory must be deleted by the clean row, and creating it
		// must succeed or the check would prove nothing.
		File cached = new File(host.current().getCacheDir(), "page.html");
		try {
			assertTrue(cached.createNewFile());
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		host.click(R.id.rl_setting_clean);
		assertEquals("清除完成！", ShadowToast.getTextOfLatestToast());
		// After cleaning, the shown cache size is 0KB and the SETTING preferences no longer hold
		// FONTSIZE.
		assertEquals("0KB", text(R.id.setting_clean_cacheNum));
		assertFalse("settings cleared", settings().contains("FONTSIZE"));
		assertFalse(cached.exists());
	}

	@Test
	public void feedbackIsSentAndListedWithTheAnswers() {
		MeTab.open(host);
		host.click(R.id.command_more);
		host.click(R.id.rlfankui);
		// Without a login the feedback row shows a toast and opens the login screen; logging in
		// there returns to settings.
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertTrue(host.current() instanceof LoginActivity);
		MeTab.type(host, R.id.login_username_et, MeTab.NAME);
		MeTab.type(host, R.id.login_userpwd_et, MeTab.PASSWORD);
		host.click(R.id.login_login);

		host.click(R.id.rlfankui);
		assertTrue(host.current() instanceof SetFeedback_Activity);
		// The earlier feedback and its answer come from the server after a fetch, so the test
		// waits for the answer text.
		MeTab.waitFor(host, () -> host.texts().contains("感谢建议，点播栏目下月上线。"));
		assertTrue(host.texts().contains("1.希望增加临夏方言节目的点播。"));
		host.click(R.id.title_bar_right_text);
		// Sending with empty text shows a dialog asking for input instead of submitting.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("请输入您的宝贵意见"));
		MeTab.type(host, R.id.setFeedback_etText, "直播时 声音偶尔断续");
		host.click(R.id.title_bar_right_text);
		// Entries are numbered in the list, so the new one shows as item 2 after the existing one.
		MeTab.waitFor(host, () -> host.texts().contains("2.直播时 声音偶尔断续"));
		assertEquals("您的反馈信息提交成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(host.texts().contains("暂无"));
		// Two records belong to the user: the one in the data folder and the one just sent.
		assertEquals(2, host.server().store().where("user-feedback", "UserGUID", MeTab.GUID).size());
	}
}
