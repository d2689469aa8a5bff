/*
 * BroadcastReceiver subclass that keeps a fixed tag string and has an empty onReceive body.
 */
package com.evnedor.linxia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

	private String tagString = "BootReceiver";



	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
