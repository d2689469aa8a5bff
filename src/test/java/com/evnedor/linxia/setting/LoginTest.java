/*
 * Logs the stored test user in from the me tab and checks the toast, the nickname, the user kept
 * in the app's ORMLite store, the score that the day's login added and the avatar loaded through
 * Universal Image Loader. A second test checks that empty fields and a wrong password are each
 * refused with their message.
 */
package com.evnedor.linxia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.util.Assistant;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void storedUserLogsInAndTheMeTabShowsHim() {
		MeTab.open(host);
		assertTrue(host.texts().contains("尚未登录"));
		MeTab.login(host);

		assertTrue(ShadowToast.showedToast("登录成功！"));
		assertTrue(host.texts().toString(), host.texts().contains(MeTab.NICK));
		UserInfoModel user = Assistant.getUserInfoByOrm(host.current());
		assertEquals(MeTab.GUID, user.getUserGUID());
		// the day's login scored a point: the tab shows it when it comes back
		host.click(R.id.command_more);
		host.back();
		MeTab.show(host);
		// 129 is the score the tab is expected to show once the day's login point has been added.
		assertTrue(host.texts().toString(), host.texts().contains("129"));
		String icon = "http://img.example/usericon/" + MeTab.GUID + ".png";
		ImageView avatar = (ImageView) host.current().findViewById(R.id.usercenter_usericon);
		// The image loader works on threads of its own. This waits until the avatar URL is in its
		// memory cache and the ImageView holds one of those cached bitmaps.
		MeTab.waitFor(host, () -> !MemoryCacheUtils.findCachedBitmapsForImageUri(icon, ImageLoader.getInstance().getMemoryCache()).isEmpty()
				&& avatar.getDrawable() instanceof BitmapDrawable
				&& MemoryCacheUtils.findCachedBitmapsForImageUri(icon, ImageLoader.getInstance().getMemoryCache())
						.contains(((BitmapDrawable) avatar.getDrawable()).getBitmap()));
	}

	@Test
	public void wrongPasswordAndEmptyFieldsAreRefused() {
		MeTab.open(host);
		host.click(R.id.usercenter_usericon);
		host.click(R.id.login_login);
		// One check per click: username first, then password, then the credentials against the
		// server.
		assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
		MeTab.type(host, R.id.login_username_et, MeTab.NAME);
		host.click(R.id.login_login);
		assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
		MeTab.type(host, R.id.login_userpwd_et, "wrong-password");
		host.click(R.id.login_login);
		assertEquals("密码错误，或用户名不存在！", ShadowToast.getTextOfLatestToast());
		assertTrue(host.current() instanceof LoginActivity);
		// A refused login leaves no user stored in the app.
		assertEquals(null, Assistant.getUserInfoByOrm(host.current()));
	}
}
