/*
 * Opens the "要闻" channel from the home screen in both tests. The first opens a picture set, checks
 * its counter and caption, swipes to the next photo, then opens a news detail and drives its
 * WebView image hook by hand to reach the gallery. The second collects the picture set while
 * logged out, logs in on the login screen it lands on, and waits for the collect to reach the
 * server under the user's GUID.
 */
package com.evnedor.linxia.view.tuji;

import static com.evnedor.linxia.testing.NewsTesting.pagers;
import static com.evnedor.linxia.testing.NewsTesting.shown;
import static com.evnedor.linxia.testing.NewsTesting.tapRow;
import static com.evnedor.linxia.testing.NewsTesting.tapTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.news.TuJiActivity;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.setting.MeTab;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.test.TestNewsDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A picture set from its channel, paged by swiping; an image in a news detail opens the gallery. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void pictureSetPagesItsPhotosAndADetailImageOpensTheGallery() throws Exception {
		host.launch(MyHomeActivity.class);
		tapTitle(host, shown(host, R.id.tab_content), "要闻");
		tapRow(host, shown(host, R.id.lvNewsList), "图集：河州牡丹盛开");
		assertTrue(host.current() instanceof ImageDetailActivity);
		assertEquals("图集：河州牡丹盛开", text(R.id.txt_title));
		// The counter is the current photo, counted from 1, over the number of photos.
		assertEquals("1/3", text(R.id.txt_count));
		assertEquals("紫斑牡丹盛开", text(R.id.text_content1));

		swipeLeft((ViewPager) host.current().findViewById(R.id.pager));
		assertEquals("2/3", text(R.id.txt_count));
		assertEquals("游人赏花", text(R.id.text_content1));
		// Back on the news list, so the next row can be tapped.
		host.click(R.id.btn_back);

		tapRow(host, shown(host, R.id.lvNewsList), "临夏州召开春耕生产工作会议");
		assertTrue(host.current() instanceof TestNewsDetailActivity);
		WebView web = (WebView) host.current().findViewById(R.id.wvNewsDetail);
		shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset"); // the page has loaded: the app hooks its images
		// Once the page is finished the app loads a javascript: URL, which is its image hook.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
		// the hook's script, as the page runs it: each image is handed over, then the tapped one
		Object page = shadowOf(web).getJavascriptInterface("imagelistner");
		// Reached by reflection, since the interface object is only known as Object here; one
		// image handed over makes a gallery of one, hence "1/1".
		page.getClass().getMethod("setImageUri", String.class).invoke(page, "http://img.example/news/n01.png");
		page.getClass().getMethod("openImage", String.class).invoke(page, "http://img.example/news/n01.png");
		// Lets the gallery activity started by openImage come up.
		host.settle();
		assertTrue(host.current() instanceof TuJiActivity);
		assertEquals("1/1", text(R.id.txt_count));
		assertEquals("临夏州召开春耕生产工作会议", text(R.id.txt_title));
	}

	@Test
	public void collectAfterLoggingInFromThePictureSetIsStoredForTheUser() {
		// Without the removal the row could already be there, and the wait below would pass
		// without the app sending anything.
		host.server().store().remove("user-collects", "CollectID", "n03"); // the set is not yet collected
		host.launch(MyHomeActivity.class);
		tapTitle(host, shown(host, R.id.tab_content), "要闻");
		tapRow(host, shown(host, R.id.lvNewsList), "图集：河州牡丹盛开");
		// Logged out, collecting leads to the login screen.
		host.click(R.id.newsDe_layout_shoucang);
		assertTrue(host.current() instanceof LoginActivity);
		MeTab.type(host, R.id.login_username_et, MeTab.NAME);
		MeTab.type(host, R.id.login_userpwd_et, MeTab.PASSWORD);
		host.click(R.id.login_login);
		// Waits until the picture set is back and a user is saved, since the second collect needs
		// that user.
		MeTab.waitFor(host, () -> host.current() instanceof ImageDetailActivity && Assistant.getUserInfoByOrm(host.current()) != null);
		host.click(R.id.newsDe_layout_shoucang);
		// the collect reaches the server with the logged-in user's GUID
		MeTab.waitFor(host, () -> host.server().store().where("user-collects", "UserGUID", MeTab.GUID).stream()
				.anyMatch(c -> "n03".equals(c.get("CollectID").getAsString())));
	}

	private String text(int id) {
		return ((TextView) host.current().findViewById(id)).getText().toString();
	}

	/** A finger moving from the right edge to the left one. */
	private void swipeLeft(ViewPager pager) {
		long t = SystemClock.uptimeMillis();
		// The swipe runs across the vertical middle of the pager.
		float y = pager.getHeight() / 2f, w = pager.getWidth();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
		for (int i = 1; i <= 8; i++) {
			// Moves in 10 ms steps of a tenth of the width: i=1 is at 0.8 of the width, i=8 at
			// 0.1.
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - 0.1f * i), y, 0));
		}
		// The finger lifts 90 ms after touching down, having crossed 80% of the width.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
		pagers(host);
	}
}
