package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client, a device that can't be had. After start() and
 * each requestLocation() it reports, later on the main looper, the fix set by the system
 * property "location.stub" as "latitude,longitude,city" (e.g. "39.915,116.404,北京市"); when the
 * property is unset or malformed it reports a fix without a city, as a device that can't locate
 * does. A stopped client reports nothing.
 */
public class LocationClient {
	public static final String PROPERTY = "location.stub";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		report();
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** Returns 0 when a fix was asked for, 1 when the client is not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		report();
		return 0;
	}

	private void report() {
		final BDLocation location = read(System.getProperty(PROPERTY));
		mainHandler.post(new Runnable() {
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	private static BDLocation read(String value) {
		BDLocation location = new BDLocation();
		String[] parts = String.valueOf(value).split(",", 3);
		if (value == null || parts.length < 3) {
			return location;
		}
		try {
			location.setLatitude(Double.parseDouble(parts[0].trim()));
			location.setLongitude(Double.parseDouble(parts[1].trim()));
			location.setCity(parts[2].trim());
			return location;
		} catch (NumberFormatException e) {
			return new BDLocation();
		}
	}
}
