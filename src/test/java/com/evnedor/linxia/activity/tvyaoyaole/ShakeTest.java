/*
 * Plays the TV shake game end to end against the server store. In the first test, a user logged in
 * with 15 gold wins 10 by shaking and trades 20 for a prize. The second test covers a losing
 * shake, too little gold, a sold-out prize and a shake after the user is removed. Shake results
 * show in a PopupWindow, read through the latest popup Robolectric saw. An exchange runs
 * ShakeActivity, the prize grid, CommodityDetails, ComfirmActivity and MyGift, in that order.
 */
package com.evnedor.linxia.activity.tvyaoyaole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.EventsSteps;
import com.evnedor.linxia.user.MyGift;
import com.google.gson.JsonObject;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
	@Rule
	public final AppHost host = new AppHost();

	@Before
	public void phoneHasAnAccelerometer() {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	@Test
	public void shakeWinsGoldThatExchangesForAPrize() {
		EventsSteps.login(host, 15);
		EventsSteps.openModule(host, "摇一摇");
		assertTrue(host.current() instanceof ShakeActivity);
		assertTrue(host.texts().containsAll(Arrays.asList("当前活动:周末TV摇摇乐", "活动说明:看电视摇手机赢金币，每人每天5次，金币可兑换奖品")));

		EventsSteps.shake(host);
		// The shake result appears after a delay; advancing the clock by 2500 ms lets it run.
		host.advance(2500);
		assertEquals(Arrays.asList("金币已经存入您的账号，可以去兑奖了！", "10金币"), popup().subList(0, 2));
		// 15 at login plus the 10 won makes 25.
		assertEquals(25, EventsSteps.gold(host));

		host.click(R.id.tv_exchange);
		AdapterView<?> prizes = (AdapterView<?>) host.current().findViewById(R.id.gv_prize);
		// The prize grid fills later, so the test waits until it has three cells before reading
		// any.
		EventsSteps.await(host, "the prizes", () -> prizes.getChildCount() == 3);
		assertEquals(Arrays.asList("充电宝", "20金币"), EventsSteps.texts(prizes.getChildAt(0)));
		prizes.performItemClick(prizes.getChildAt(0), 0, 0);
		host.settle();
		assertTrue(host.current() instanceof CommodityDetails);
		// Prize 0's detail shows a price of 20, 12 exchanged and 5 left.
		assertTrue(host.texts().containsAll(Arrays.asList("20", "12人已兑换", "10000毫安移动电源", "5剩余")));
		host.click(R.id.btn_exchange);
		assertTrue(host.current() instanceof ComfirmActivity);
		host.click(R.id.btn_comfirm_exchange);
		// showedToast matches any toast shown so far, not only the latest one.
		assertTrue(ShadowToast.showedToast("奖品兑换成功"));
		assertTrue(host.current() instanceof MyGift);

		// 25 minus the 20-gold price leaves 5.
		assertEquals(5, EventsSteps.gold(host));
		JsonObject prize = host.server().store().byId("events_prizes", "ID", "1");
		// Prize 1's ExchangeNum falls from the 5 shown as left to 4.
		assertEquals("4", prize.get("ExchangeNum").getAsString());
		// The order is stored under the user's GUID, with the prize name and the phone and address
		// the confirm screen sends.
		JsonObject order = host.server().store().byId("user-prizes", "UserGUID", EventsSteps.GUID);
		assertEquals(Arrays.asList("充电宝", "13912345678", "临夏市红园路1号"), Arrays.asList(order.get("ExchangeName").getAsString(),
				order.get("Phone").getAsString(), order.get("Address").getAsString()));
	}

	@Test
	public void tooLittleGoldNoLuckAndNoLogin() {
		EventsSteps.login(host, 15);
		EventsSteps.openModule(host, "摇一摇");
		EventsSteps.shake(host);
		host.advance(2500);
		// iv_close dismisses the first result popup before the next shake.
		host.click(popup(R.id.iv_close));
		EventsSteps.shake(host);
		host.advance(2500);
		assertEquals("很遗憾，这次没有摇中金币", popup().get(0));
		// The second shake wins nothing, so the gold stays at 25.
		assertEquals(25, EventsSteps.gold(host));

		host.click(popup(R.id.iv_close));
		host.click(R.id.tv_exchange);
		AdapterView<?> prizes = (AdapterView<?>) host.current().findViewById(R.id.gv_prize);
		EventsSteps.await(host, "the prizes", () -> prizes.getChildCount() == 3);
		// The prize at index 1 costs 500: 500 minus the user's 25 gives the 475 named in the
		// toast.
		prizes.performItemClick(prizes.getChildAt(1), 1, 1);
		host.settle();
		host.click(R.id.btn_exchange);
		host.click(R.id.btn_comfirm_exchange);
		assertEquals("您的金币不足，还差475金币", ShadowToast.getTextOfLatestToast());
		assertTrue(host.current() instanceof ComfirmActivity);
		// A refused exchange leaves the user on ComfirmActivity with the gold unchanged.
		assertEquals(25, EventsSteps.gold(host));
		// Two backs return to the prize grid, which the prizes reference still points to.
		host.back();
		host.back();
		// The prize at index 2 has none left, so CommodityDetails refuses the exchange itself,
		// without opening the confirm screen.
		prizes.performItemClick(prizes.getChildAt(2), 2, 2);
		host.settle();
		host.click(R.id.btn_exchange);
		assertEquals("该奖品已兑换完！", ShadowToast.getTextOfLatestToast());
		assertTrue(host.current() instanceof CommodityDetails);

		// Removing both the server account and the local user row with id 1 leaves no logged-in
		// user.
		host.server().store().remove("user-accounts", "UserGUID", EventsSteps.GUID);
		com.evnedor.linxia.util.Assistant.getHelper(RuntimeEnvironment.getApplication()).get_user_mode().deleteById("1");
		host.back();
		// Back on the shake tab, a shake now leads to LoginActivity instead of a result.
		host.click(R.id.tv_shake);
		EventsSteps.shake(host);
		assertTrue(host.current() instanceof LoginActivity);
	}

	/**
	 * Returns the texts of the latest popup, after asserting that it exists and is showing.
	 */
	private static List<String> popup() {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop != null && pop.isShowing());
		return EventsSteps.texts(pop.getContentView());
	}

	/**
	 * Finds a view inside the latest popup without checking whether it is showing.
	 */
	private static android.view.View popup(int id) {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}
}
