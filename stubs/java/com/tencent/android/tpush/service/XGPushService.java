// Stand-in for XG push's background service (com.tencent.android.tpush.service.XGPushService). With
// no push server it holds no connection; it stays started and binds to nobody.
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class XGPushService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("XGPushService", "started (no push server)");
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
