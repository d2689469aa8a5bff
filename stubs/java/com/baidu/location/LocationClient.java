// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient), a device that
// can't be had here. It reports the position held in a setting file: by default
// stubs/location.properties (relative to the working directory, the project root), or the file the
// system property "baidu.location.file" names. Keys: latitude, longitude, city, address (UTF-8).
// Fixes go to the registered listeners on the main thread, once per start, and then every scan span
// while started when the option asks for a span of 1000 ms or more. When the file can't be read the
// fix has no position, city or address.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {

	private static final String FILE_PROPERTY = "baidu.location.file";
	private static final String DEFAULT_FILE = "stubs/location.properties";

	private static final String TAG = "LocationClient";

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = readFix();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			// A listener may have stopped the client.
			if (started && option.getScanSpan() >= 1000) {
				handler.postDelayed(this, option.getScanSpan());
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option != null ? option : new LocationClientOption();
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(report);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	private BDLocation readFix() {
		File file = new File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE));
		Properties p = new Properties();
		try {
			Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
			try {
				p.load(in);
			} finally {
				in.close();
			}
			double latitude = Double.parseDouble(p.getProperty("latitude").trim());
			double longitude = Double.parseDouble(p.getProperty("longitude").trim());
			if (!option.isNeedAddress()) {
				return new BDLocation(latitude, longitude, null, null);
			}
			return new BDLocation(latitude, longitude, p.getProperty("city"), p.getProperty("address"));
		} catch (IOException e) {
			Log.w(TAG, "no fix: cannot read " + file.getAbsolutePath(), e);
		} catch (RuntimeException e) {
			Log.w(TAG, "no fix: bad latitude/longitude in " + file.getAbsolutePath(), e);
		}
		return new BDLocation(0, 0, null, null);
	}
}
