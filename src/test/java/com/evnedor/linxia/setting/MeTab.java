package com.evnedor.linxia.setting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.util.Assistant;
import com.google.gson.JsonObject;

/** Steps the me-tab tests share: the home's me tab, typing, logging in, and waiting for the app's own threads. */
public final class MeTab {
	/** The stored test user (stubs/server/data/user-accounts.json). */
	public static final String NAME = "13893001234", PASSWORD = "lx123456", NICK = "河州晓明",
			GUID = "5b0e3c7a-2f41-4d8e-9a63-1c7d2e8f4a01";

	private MeTab() {
	}

	/** MyHomeActivity on its me tab. */
	public static void open(AppHost host) {
		host.launch(MyHomeActivity.class);
		host.click(R.id.tv_my);
		show(host);
	}

	/**
	 * Lets a scroll (the home's pager turning to a tab) run to its end: Robolectric never draws, and a
	 * scroller moves only when its view is drawn.
	 */
	public static void show(AppHost host) {
		// Lets the scroll's time pass before the drawing that moves it.
		host.advance(1000);
		View decor = host.current().getWindow().getDecorView();
		// createBitmap refuses a width or height of 0, which a view not laid out yet has.
		decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
				Bitmap.Config.ARGB_8888)));
		host.settle();
	}

	/** From the logged-out me tab: the avatar leads to LoginActivity, which logs the test user in. */
	public static void login(AppHost host) {
		host.click(R.id.usercenter_usericon);
		type(host, R.id.login_username_et, NAME);
		type(host, R.id.login_userpwd_et, PASSWORD);
		host.click(R.id.login_login);
		// the day's login scores a point (ShowJiFen, on threads of its own): waited for, so that its toast is not
		// taken for a later screen's
		String today = java.time.LocalDate.now().toString();
		waitFor(host, () -> {
			UserInfoModel u = Assistant.getUserInfoByOrm(host.current());
			JsonObject account = host.server().store().byId("user-accounts", "UserName", NAME);
			// Logged in, the stored score already matching the server's, and today's score row of
			// that task code on the server.
			return u != null && u.getUserScore().equals(account.get("UserScore").getAsString()) && host.server().store()
					.where("user-scores", "UserGUID", GUID).stream().anyMatch(s -> "100102".equals(s.get("TaskCode").getAsString())
							&& s.get("CreateTime").getAsString().startsWith(today));
		});
		show(host);
	}

	public static void type(AppHost host, int id, String text) {
		((EditText) host.current().findViewById(id)).setText(text);
	}

	/** Settles until the condition holds (the screens' own threads are not the host's to follow), at most 10 s. */
	public static void waitFor(AppHost host, BooleanSupplier condition) {
		// Bounded by the wall clock, not by the host's clock, since the threads waited for run in
		// real time.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
			if (System.currentTimeMillis() > end) throw new AssertionError("waited 10 s on " + host.current());
			host.settle();
		}
	}
}
