/*
 * Edits the logged-in user's nickname and email, then checks the server's account record and the
 * me tab. It then sets a gender and an avatar through UploadHeadImgActivity, answering its image
 * pick and crop requests with results. Finally it checks the uploaded file, the account and the
 * stored user. account() reads the record afresh from the server's store on every call, so it sees
 * the app's latest writes.
 */
package com.evnedor.linxia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.util.Assistant;
import com.google.gson.JsonObject;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	@Rule
	public final AppHost host = new AppHost();

	private JsonObject account() {
		return host.server().store().byId("user-accounts", "UserGUID", MeTab.GUID);
	}

	@Test
	public void profileAndAvatarAreSavedAndShownOnTheMeTab() {
		MeTab.open(host);
		MeTab.login(host);
		host.click(R.id.usercenter_updateinfo);
		assertTrue(host.texts().containsAll(java.util.Arrays.asList(MeTab.NAME, MeTab.NICK, "xiaoming@mail.example")));
		MeTab.type(host, R.id.editInfo_et2, "枹罕晓明");
		MeTab.type(host, R.id.editInfo_et4, "ming@mail.example");
		host.click(R.id.send_userinfo);
		assertEquals("枹罕晓明", account().get("UserNickName").getAsString());
		assertEquals("ming@mail.example", account().get("UserEmail").getAsString());
		// The real name was not edited, so it keeps its stored value.
		assertEquals("马晓明", account().get("UserRealName").getAsString());
		MeTab.show(host);
		assertTrue(host.texts().toString(), host.texts().contains("枹罕晓明"));

		// the avatar: a picture picked and cropped (other apps' screens, answered here as they would), uploaded
		host.click(R.id.usercenter_usericon);
		Activity upload = host.current();
		assertTrue(upload instanceof UploadHeadImgActivity);
		// Choosing the girl image opens a choice dialog. Item 1 leads to picking from the gallery,
		// the request answered next.
		host.click(R.id.sex_image_girl);
		AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shadowOf(choose).clickOnItem(1);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// Robolectric finds the request code by matching this intent against the one the activity
		// started. The picked URI comes back as the result's data.
		shadowOf(upload).receiveResult(new Intent(Intent.ACTION_PICK, null)
				.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), Activity.RESULT_OK, new Intent().setData(picked));
		// The crop result carries a 250 x 250 bitmap in its data extra. Once it arrives, the
		// submit button shows.
		shadowOf(upload).receiveResult(new Intent("com.android.camera.action.CROP").setDataAndType(picked, "image/*"),
				Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
		assertEquals(View.VISIBLE, upload.findViewById(R.id.submit_upload).getVisibility());
		host.click(R.id.submit_upload);
		// The upload runs on the app's own threads, so the test waits until the server's account
		// records sex 0 for the girl image.
		MeTab.waitFor(host, () -> "0".equals(account().get("UserSex").getAsString()));

		String icon = "http://img.example/usericon/" + MeTab.GUID + ".jpg";
		assertEquals(icon, account().get("UserIcon").getAsString());
		// The uploaded picture was written into this run's data folder and is not empty.
		assertTrue(new File(host.dataDir(), "files/img.example/usericon/" + MeTab.GUID + ".jpg").length() > 0);
		UserInfoModel user = Assistant.getUserInfoByOrm(host.current());
		assertEquals(icon, user.getUserIcon());
		assertEquals("0", user.getUserSex());
		// A finished upload leaves the user back on the home screen.
		assertTrue(host.current() instanceof com.evnedor.linxia.index.MyHomeActivity);
	}
}
