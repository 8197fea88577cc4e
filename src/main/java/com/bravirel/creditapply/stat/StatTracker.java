/*
 * Singleton that records StatEvents in an EventStore and decides when to upload them. Each track
 * call inserts a row, then starts a FlushTask when forced or when the stored count reaches
 * flushThreshold; flush starts no second task while one is pending or running. The global
 * parameters are computed once in the constructor, and getGlobalParams copies them and adds
 * city_name from an optional provider for each upload.
 */
package com.bravirel.creditapply.stat;

import com.bravirel.creditapply.log.Logger;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 统计事件的收集、存储与上报
 */
public class StatTracker {
	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built tracker.
	 */
	private static volatile StatTracker instance;
	private static final ThreadLocal<UncaughtExceptionProxy> threadProxies = new ThreadLocal<UncaughtExceptionProxy>();

	Context context;
	private String uid;
	private String appName;
	EventStore store;
	EventHandler eventHandler;
	private GlobalParamsProvider globalParamsProvider;
	private Map<String, String> globalParams;
	private TrackerFinalizer finalizer = new TrackerFinalizer(this);
	/**
	 * -1 turns off count-based flushing; forced tracking still flushes.
	 */
	private int flushThreshold = 10;
	private AsyncTask<?, ?, ?> flushTask;
	// the uncaught exception handler
	private final Thread.UncaughtExceptionHandler uncaughtHandler = new ExceptionReporter(this);

	private StatTracker(Context context) {
		// The application context is kept so the singleton does not hold an activity alive.
		this.context = context.getApplicationContext();
		store = new EventStore(this.context);
		initGlobalParams();
	}

	public static StatTracker getInstance(Context context) {
		// The first caller's context builds the tracker; later calls ignore their argument.
		if (instance != null) {
			return instance;
		} else {
			synchronized (StatTracker.class) {
				if (instance != null) {
					return instance;
				} else {
					instance = new StatTracker(context);
					return instance;
				}
			}
		}
	}

	private void initGlobalParams() {
		globalParams = new HashMap<String, String>();
		globalParams.put("uid", getUid());
		globalParams.put("original channel", DeviceInfo.getChannel(context));
		globalParams.put("channel", DeviceInfo.getMetaChannel(context));
		globalParams.put("app version", DeviceInfo.getVersionName(context));
		globalParams.put("platform", "Android");
		globalParams.put("app name", getAppName());
		globalParams.put("OS", Integer.toString(DeviceInfo.getSdkVersion()));
		globalParams.put("sdk version", Integer.toString(3));
	}

	public synchronized String getAppName() {
		if (TextUtils.isEmpty(appName)) {
			String tempAppName = DeviceInfo.getMetaData(context, "RONG_APP");
			if (TextUtils.isEmpty(tempAppName)) {
				tempAppName = "developing app";
			}
			appName = tempAppName;
		}
		return appName;
	}

	void track(StatEvent event, boolean force) {
		// In debug mode the event is dropped, not stored.
		if (DeviceInfo.isDebugMode(context)) {
			Logger.debug(" in debug mode! do not actually track event:" + event);
			return;
		}
		store.insert(event);
		Logger.debug(event.toString());
		if (force || shouldFlush())
			flush();
	}

	public synchronized String getUid() {
		// Order: field cache, then the saved preference, then a freshly derived device hash that
		// is saved for later launches.
		if (TextUtils.isEmpty(uid)) {
			uid = Prefs.getUuid(context);
			if (TextUtils.isEmpty(uid)) {
				uid = DeviceInfo.getUuid(context);
				Logger.debug("getting new UUID:" + uid);
				Prefs.setUuid(context, uid);
			}
		}

		return uid;
	}

	public void trackOpenApp() {
		StatEvent event;
		long last = Prefs.getLastLogin(context);
		// No saved last login (0 or less) marks the first open; the new time is saved before
		// tracking so only that open counts as new.
		if (last <= 0) {
			event = new StatEvent("New User Open app");
		} else {
			event = new StatEvent("Open app");
			event.putLong("LAST_LOGIN", last);
		}
		Prefs.setLastLogin(context, System.currentTimeMillis());
		event.putString("RESOLUTION", DeviceInfo.getResolution(context));
		event.putString("MANUFATURER", DeviceInfo.getManufacturer());
		this.track(event, true);
	}

	public void flush() {
		// If a flush is pending or running the call is ignored; rows added meanwhile wait for the
		// next flush.
		if (!DeviceInfo.isTaskRunning(flushTask)) {
			Logger.debug("flush");
			flushTask = new FlushTask(this).execute();
		}
	}

	boolean shouldFlush() {
		// Example: with the threshold 10, a flush starts once count2 reports 10 or more stored
		// rows.
		return -1 != flushThreshold && store.count2() >= flushThreshold;
	}

	Map<String, String> getGlobalParams() {
		// Copied so city_name is never written into the shared globalParams map.
		Map<String, String> results = new HashMap<String, String>(globalParams);
		String cityName = null;
		if (globalParamsProvider != null) {
			Future<String> future = globalParamsProvider.getGlobalParams(context);
			if (future != null) {
				try {
					// Blocks up to 10 seconds, called from FlushTask's background step; city_name
					// stays null with no provider, no future, a timeout, an interrupt or a failed
					// future.
					cityName = future.get(10000, TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					Logger.debug( "getGlobalParams interrupted");
				} catch (TimeoutException e) {
					Logger.error( "客户端未能在指定时间返回结果");
				} catch (ExecutionException e) {
					Logger.logException( e);
				}
			} else {
				Logger.error( "客户端没有返回CityFuture");
			}
		}
		results.put("city_name", cityName);
		return results;
	}

	static class UncaughtExceptionProxy {
	}

}
