/*
 * Listens for broadcasts and, on each one, reads the mobile and wifi NetworkInfo from
 * ConnectivityManager. It drives two effects: the given TextView is hidden while either network is
 * connected and shown otherwise, and WutuSetting's wifi flag is set from the wifi state alone.
 */
package com.evnedor.linxia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.evnedor.linxia.util.WutuSetting;

public class NetstateReceiver extends BroadcastReceiver {
	Context context;
	TextView net_net;
	Handler handler;

	public NetstateReceiver(Context context, TextView net_net) {
		super();
		this.context = context;
		this.net_net = net_net;
	}


	/**
	 * Only this constructor stores a Handler; the two-argument one leaves it null.
	 */
	public NetstateReceiver(Context context, TextView net_net, Handler handler) {
		super();
		this.context = context;
		this.net_net = net_net;
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// If wifi returns no info, or net_net is null, nothing is updated,
		// including the wifi flag.
		if (wifi != null && net_net != null) {
			// Show the offline hint only when neither mobile nor wifi is connected
			if ((gprs != null && gprs.isConnected()) || wifi.isConnected()) {

				net_net.setVisibility(View.GONE);


			} else {
				net_net.setVisibility(View.VISIBLE);


			}
			// This check is kept apart from the visibility check above: with only mobile
			// connected, the hint is hidden yet the flag becomes false.
			if (wifi.isConnected()) {
				WutuSetting.setIsWifi(true);
			} else {
				WutuSetting.setIsWifi(false);
			}
		}
	}
}
