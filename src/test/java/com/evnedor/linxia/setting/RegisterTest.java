/*
 * Registers a new phone number through the SMS code screen, reading the code the app requested
 * straight from the server's store. It then checks the new account, the user kept by the app, that
 * the code is used up and that the me tab shows the number masked. The second test checks a number
 * already taken, a wrong code and a third-party sign-in that fails.
 */
package com.evnedor.linxia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.util.Assistant;
import com.google.gson.JsonObject;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	private static final String PHONE = "13812345678";

	@Rule
	public final AppHost host = new AppHost();

	/** From the me tab through LoginActivity's register link to the SMS code screen. */
	private void openRegistration() {
		MeTab.open(host);
		host.click(R.id.usercenter_usericon);
		host.click(R.id.login_register);
		assertTrue(host.current() instanceof ActivityMsgYanzheng);
	}

	/**
	 * Returns null when the server holds no code for the number, as after a refused request or
	 * once a code has been used.
	 */
	private String storedCode(String phone) {
		JsonObject code = host.server().store().byId("user-smscodes", "Phone", phone);
		return code == null ? null : code.get("Code").getAsString();
	}

	@Test
	public void newNumberRegistersWithTheSmsCodeAndGoesOnToTheAvatar() {
		openRegistration();
		MeTab.type(host, R.id.etphone, PHONE);
		host.click(R.id.tvhuoqu);
		String code = storedCode(PHONE);
		assertNotNull(code);
		MeTab.type(host, R.id.etyanzheng, code);
		MeTab.type(host, R.id.etpassword, "abc12345");
		MeTab.type(host, R.id.etrespassword, "abc12345");
		// A correct code and matching passwords lead on to UploadHeadImgActivity.
		host.click(R.id.tvok);

		assertTrue(host.current() instanceof UploadHeadImgActivity);
		UserInfoModel user = Assistant.getUserInfoByOrm(host.current());
		assertEquals(PHONE, user.getUserName());
		JsonObject account = host.server().store().byId("user-accounts", "UserPhone", PHONE);
		assertEquals("abc12345", account.get("UserPassWord").getAsString());
		assertEquals(user.getUserGUID(), account.get("UserGUID").getAsString());
		assertNull("a code is used once", storedCode(PHONE));
		host.click(R.id.upload_headimg_return);
		MeTab.show(host);
		// The number shows masked: the first three and last four digits kept, the middle four
		// replaced by asterisks.
		assertTrue(host.texts().toString(), host.texts().contains("138****5678"));
	}

	@Test
	public void takenNumberWrongCodeAndThirdPartySignInShowTheirMessages() {
		openRegistration();
		MeTab.type(host, R.id.etphone, MeTab.NAME);
		host.click(R.id.tvhuoqu);
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		// A refused number gets no code stored.
		assertNull(storedCode(MeTab.NAME));

		MeTab.type(host, R.id.etphone, PHONE);
		host.click(R.id.tvhuoqu);
		// A code sure to differ from the stored one: 000000, unless that is the stored code, in
		// which case 111111.
		String wrong = storedCode(PHONE).equals("000000") ? "111111" : "000000";
		MeTab.type(host, R.id.etyanzheng, wrong);
		MeTab.type(host, R.id.etpassword, "abc12345");
		MeTab.type(host, R.id.etrespassword, "abc12345");
		host.click(R.id.tvok);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// A wrong code creates no account, and the screen stays on the code form.
		assertNull(host.server().store().byId("user-accounts", "UserPhone", PHONE));
		assertTrue(host.current() instanceof ActivityMsgYanzheng);

		// the ShareSDK stand-in has no account to give: sign-in fails
		host.click(R.id.register_qqimg);
		assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
	}
}
