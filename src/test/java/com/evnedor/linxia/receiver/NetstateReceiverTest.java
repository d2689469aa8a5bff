/*
 * Opens the video tab from the home screen and fakes connectivity changes through the shadow
 * connectivity manager. Each change is followed by a CONNECTIVITY_ACTION broadcast and a settle,
 * so a registered NetstateReceiver has reacted before the banner is checked. One test covers a
 * phone with mobile data, and one a device whose only network is Wi-Fi. The last test checks that
 * each listed screen leaves no NetstateReceiver registered once the back key has closed it.
 * listening counts those registrations through the application shadow.
 */
package com.evnedor.linxia.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.bus.BusNewsActivity;
import com.evnedor.linxia.activity.dianbo.DianBoActivity;
import com.evnedor.linxia.activity.livevideo.LiveViewPagerActivity;
import com.evnedor.linxia.activity.video.VideoTabActivity;
import com.evnedor.linxia.activity.video.VideoTabActivity01;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.testing.AppHost;

@RunWith(RobolectricTestRunner.class)
public class NetstateReceiverTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void theVideoTabShowsTheBannerWhileTheNetworkIsDown() {
		host.launch(MyHomeActivity.class);
		host.click(R.id.tv_video);
		View banner = host.current().findViewById(R.id.net_net);
		// AppHost starts every test with mobile data up and Wi-Fi down, so the banner starts
		// hidden.
		assertEquals(View.GONE, banner.getVisibility());

		network(false);
		assertEquals(View.VISIBLE, banner.getVisibility());
		network(true);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void aDeviceWithoutMobileRadioFollowsItsWifi() {
		host.launch(MyHomeActivity.class);
		host.click(R.id.tv_video);
		View banner = host.current().findViewById(R.id.net_net);

		wifiOnly(false);
		assertEquals(View.VISIBLE, banner.getVisibility());
		wifiOnly(true);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void aClosedScreenNoLongerListens() {
		for (Class<? extends Activity> screen : Arrays.asList(BusNewsActivity.class, DianBoActivity.class, LiveViewPagerActivity.class,
				VideoTabActivity.class, VideoTabActivity01.class)) {
			host.launch(screen);
			host.back();
			// The count is checked after each screen with its simple name as the message, so a
			// failure names the screen whose receiver stayed registered.
			assertEquals(screen.getSimpleName(), 0, listening());
		}
	}

	/** How many network receivers are registered now. */
	public static int listening() {
		int n = 0;
		// Counts every receiver registered with the application whose type is NetstateReceiver,
		// whatever intent filter it was registered with.
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (w.getBroadcastReceiver() instanceof NetstateReceiver) n++;
		}
		return n;
	}

	/** A device with wifi and no mobile radio: getNetworkInfo(TYPE_MOBILE) is null. */
	private void wifiOnly(boolean up) {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// One flag sets both states: up gives CONNECTED and CONNECTED, down gives DISCONNECTED and
		// DISCONNECTED, and the Wi-Fi network is marked available either way.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		// Clearing the active network also wipes the mobile entry, which gives the device with no
		// mobile radio; Wi-Fi becomes the active network only when up.
		shadowOf(cm).setActiveNetworkInfo(null);
		if (up) shadowOf(cm).setActiveNetworkInfo(wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		// sendBroadcast is not sticky, so only receivers registered now hear it; settle then idles
		// the main looper until the banner update is done.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		host.settle();
	}

	private void network(boolean up) {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Down gives a mobile network that is known but disconnected, and no active network at
		// all.
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setActiveNetworkInfo(up ? mobile : null); // null forgets every network: set them after
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		// Wi-Fi is set down on every call, so the banner follows the mobile network alone.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		host.settle();
	}
}
