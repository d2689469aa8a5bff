/*
 * Covers password changes against the stub server's store. A logged-in user changes the password
 * with an SMS code, is logged out and logs in with the new one. The login keeps something other
 * than the plain password in its preferences, yet the change screen still accepts the typed old
 * password. The forgotten-password flow rejects a wrong code and accepts the stored one. askCode
 * reads the code the server saved for the test number, send fills the code and both password
 * fields and submits, and storedPassword reads the account's password back from the store.
 */
package com.evnedor.linxia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.util.Assistant;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
	@Rule
	public final AppHost host = new AppHost();

	/** On ActivityForgetPwd: asks for a code for the test user's number; the code the server stored. */
	private String askCode() {
		MeTab.type(host, R.id.et_forget_phone, MeTab.NAME);
		host.click(R.id.tv_forget_huoqu);
		assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
		// The code is taken from the server's store instead of an SMS, keyed by the phone number
		// typed above.
		return host.server().store().byId("user-smscodes", "Phone", MeTab.NAME).get("Code").getAsString();
	}

	private void send(String code, String password) {
		MeTab.type(host, R.id.et_forget_code, code);
		MeTab.type(host, R.id.et_forget_pwd, password);
		MeTab.type(host, R.id.et_forget_pwd2, password);
		host.click(R.id.tv_forget_ok);
	}

	private String storedPassword() {
		return host.server().store().byId("user-accounts", "UserName", MeTab.NAME).get("UserPassWord").getAsString();
	}

	@Test
	public void loggedInUserChangesHisPasswordAndLogsInWithIt() {
		MeTab.open(host);
		MeTab.login(host);
		host.click(R.id.usercenter_updatepwd);
		assertTrue(host.texts().contains("修改密码"));
		// askCode types into the forget-password fields, so it needs the screen that the
		// change-password entry opens.
		send(askCode(), "newpass88");

		assertEquals("newpass88", storedPassword());
		// After the change the app lands on the login screen with no user stored.
		assertTrue(host.current() instanceof LoginActivity);
		assertNull("the change logs out", Assistant.getUserInfoByOrm(host.current()));
		MeTab.type(host, R.id.login_username_et, MeTab.NAME);
		MeTab.type(host, R.id.login_userpwd_et, "newpass88");
		host.click(R.id.login_login);
		assertTrue(ShadowToast.showedToast("登录成功！"));
		assertEquals(MeTab.GUID, Assistant.getUserInfoByOrm(host.current()).getUserGUID());
	}

	@Test
	public void loginKeepsOnlyADigestOfThePasswordAndChangePwdChecksTheOldOneAgainstIt() {
		MeTab.open(host);
		MeTab.login(host);
		assertNotEquals(MeTab.PASSWORD, host.current().getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("UserPassWord", ""));
		host.launch(ChangePwdActivity.class);
		MeTab.type(host, R.id.changePWD_et1, MeTab.PASSWORD);
		MeTab.type(host, R.id.changePWD_et2, "newpass88");
		MeTab.type(host, R.id.changePWD_et3, "newpass88");
		host.click(R.id.send_change_pwd);
		// No wrong-old-password toast means the typed old password matched what login had stored.
		assertFalse(ShadowToast.showedToast("原密码密码错误！"));
	}

	@Test
	public void forgottenPasswordNeedsTheRightCode() {
		MeTab.open(host);
		host.click(R.id.usercenter_usericon);
		host.click(R.id.login_forget_pwd);
		assertTrue(host.texts().contains("忘记密码"));
		String code = askCode();
		// 999999 minus the code never equals the code, since that would need 499999.5; for example
		// 123456 gives 876543.
		send(String.valueOf(999999 - Integer.parseInt(code)), "forgot77");
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// The wrong code leaves the stored password untouched.
		assertEquals(MeTab.PASSWORD, storedPassword());

		send(code, "forgot77");
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("forgot77", storedPassword());
		assertTrue(host.current() instanceof LoginActivity);
	}
}
