/*
 * Logs in, logs out from the me tab's screen, and checks that the app forgets the user and its
 * collections. It then checks that the me tab shows the logged-out texts and that each personal
 * entry leads to the login screen with a toast.
 */
package com.evnedor.linxia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.util.Assistant;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void logoutEmptiesTheMeTabAndItsEntriesAskForALogin() {
		MeTab.open(host);
		MeTab.login(host);
		assertTrue(host.texts().contains(MeTab.NICK));
		host.click(R.id.exit_login);
		assertEquals("注销完成！", ShadowToast.getTextOfLatestToast());
		// Logging out leaves LoginActivity on top, and back returns to the me tab.
		assertTrue(host.current() instanceof LoginActivity);
		assertNull(Assistant.getUserInfoByOrm(host.current()));
		// The collections kept in the app's database are cleared along with the user.
		assertEquals(0, ((BaseActivity) host.current()).getHelper().get_collects().queryForAll().size());
		host.back();
		MeTab.show(host);

		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("尚未登录", "请登录", "0")));
		assertEquals(View.GONE, host.current().findViewById(R.id.exit_login).getVisibility());
		// Each entry is clicked from the me tab, and back after each one returns there for the
		// next.
		for (int entry : new int[] { R.id.usercenter_mycollect, R.id.usercenter_mygift, R.id.usercenter_updateinfo }) {
			host.click(entry);
			assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
			assertTrue(host.current() instanceof LoginActivity);
			host.back();
		}
	}
}
