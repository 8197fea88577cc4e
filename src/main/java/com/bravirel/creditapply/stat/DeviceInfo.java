/*
 * Collects device and app facts for the statistics code and caches several of them in static
 * fields, so repeated lookups are cheap once a value has been found. getUuid walks a fallback
 * chain of IMEI, Wi-Fi MAC and ANDROID_ID before hashing, and StatTracker builds its global
 * parameters from the channel, version and meta-data readers. The two version readers share one
 * cache keyed on versionCode being 0, and each fills name and code together. The factory methods
 * hand out the HTTP sender and a request builder preset with the proxy address and version code.
 */
package com.bravirel.creditapply.stat;

import com.bravirel.creditapply.log.Logger;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备相关基础信息，包括app版本、设备唯一ID等；
 */
 class DeviceInfo {

	private static int versionCode = 0;
	private static String versionName = null;
	private static String imei;
	private static String resolution;
	private static Map<String, String> metaCache = new HashMap<String, String>();
	/**
	 * -1 means not yet read; after the first read it is 1 if the app is debuggable, else 0.
	 */
	private static int debugFlag = -1;

	static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	static String getMetaData(Context context, String name) {

		// The cache is checked first; an empty or missing entry falls through to the package
		// meta-data bundle, and a missing key yields the empty string rather than null.
		String val = metaCache.get(name);
		if (TextUtils.isEmpty(val)) {
			val = "";
			ApplicationInfo ai;
			try {
				ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
				Object value = ai.metaData.get(name);
				if (value != null) {
					val = value.toString();
				}
			} catch (NameNotFoundException e) {
				// impossible
			}
		}
		return val;
	}
	
	static boolean isEmulatorStub(Context ctx) {
		return false;
	}

	/**
	 * True for a pending or running task; null or finished means a new task may start.
	 */
	static boolean isTaskRunning(AsyncTask<?, ?, ?> task) {
		return task != null && task.getStatus() != AsyncTask.Status.FINISHED;
	}

	static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	static boolean isDebugMode(Context context) {
		try {
			// The debuggable flag is read once and kept in debugFlag for all later calls.
			if (-1 == debugFlag) {
				debugFlag = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 1 : 0;
			}
			// Both the emulator check and the debuggable flag must hold; any failure is logged and
			// treated as not being in debug mode.
			return isEmulatorStub(context) && (1 == debugFlag);
		}catch(Throwable e) {
			Logger.logException(e);
		}
		return false;
	}
	
	static RequestSender createSender(Context context) {
		return new HttpSender(context);
	}
	static RequestBuilder createRequestBuilder(Context context) {
		return new RequestBuilder(HostResolver.resolveProxy(context), getVersionCode(context));
	}
	
	 /**
	  * Takes the first non-empty of IMEI, MAC address and ANDROID_ID, else a fixed placeholder,
	  * and returns its MD5 as 32 lowercase hex characters instead of the raw identifier.
	  */
	 static String getUuid(Context context){
        String deviceId = DeviceInfo.getImei(context);
        if(TextUtils.isEmpty(deviceId)) {
            Logger.debug("Failed to take IMEI as UUID. Try to use MAC instead.");
            deviceId = DeviceInfo.getMacAddress2(context);
            if(TextUtils.isEmpty(deviceId)) {
                Logger.debug("Failed to take mac as UUID. Try to use Secure.ANDROID_ID instead.");
                deviceId = DeviceInfo.getAndroidId(context);
                if(TextUtils.isEmpty(deviceId)) {
                    Logger.warn("NO ANDROID_ID,USE DEFAULT UUID!"); 
                    deviceId = "UNKOWN_ANDROID_USER";
                }
            }
        }
        return Md5Util.md5Hex(deviceId);
    }

	private static String macAddress;

	 static String getMacAddress2(Context context) {
		// Re-queries on every call while the cache is empty; an exception such as a missing
		// service is logged and the cached value, possibly null, is returned.
		if(TextUtils.isEmpty(macAddress)) {
        	try {
        		WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = manager.getConnectionInfo();
                macAddress = info.getMacAddress();
        	}catch(Exception e) {
        		Logger.logException(e);
        	}
        }
        return macAddress;
    }

	 static String getImei(Context context) {
        // Same pattern as the MAC lookup: retried while empty, with any exception, for example a
        // permission failure, logged and the possibly null cache returned.
        if(TextUtils.isEmpty(imei)) {
        	try{
        		TelephonyManager photoMana = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        		imei = photoMana.getDeviceId();
            }catch(Exception e) {
            	Logger.logException(e);
            }
        }
        return imei;
    }

	 static String getAndroidId(Context context){
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Logger.debug("getDeviceId: Secure.ANDROID_ID: " + android_id);
        return android_id;
    }
	 
	 static String getResolution(Context context) {
		 if(TextUtils.isEmpty(resolution)) {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			// Height comes first, so a display 1080 pixels wide and 1920 tall gives "1920X1080";
			// the string is computed once and reused.
			resolution = metrics.heightPixels+"X"+metrics.widthPixels;
		 }
		 return resolution;
	}
	 
	 static String getChannel(Context context) {
		 // The first channel found is saved in preferences and returned from then on, so a later
		 // change in the package meta-data does not replace it.
		 String channel = Prefs.getOriginalChannel(context);
		 if(TextUtils.isEmpty(channel)) {
			 channel = getMetaChannel(context);
			 Prefs.setOriginalChannel(context, channel);
		 }
		 return channel;
	 }
	 
	 static String getMetaChannel(Context context) {
		 return getMetaData(context, "UMENG_CHANNEL");
	 }
	 
	 static String getVersionName(Context context) {
		// versionCode 0 marks the cache as unloaded; a successful lookup fills both versionCode
		// and versionName, so a later getVersionCode call needs no package query.
		if (versionCode == 0) {
			PackageManager pm = context.getPackageManager();
			String pn = context.getPackageName();
			try {
				PackageInfo pi = pm.getPackageInfo(pn, 0);
				versionCode = pi.versionCode;
				versionName = pi.versionName;
			} catch (NameNotFoundException e) {
				// On failure the cache stays unloaded, so the next call tries again.
				versionCode = 0;
				versionName = null;
			}
		}

		return versionName;
	}

	 static int getVersionCode(Context context) {
		// Shares its cache with getVersionName; a package whose real versionCode is 0 is queried
		// again on every call.
		if (versionCode == 0) {
			PackageManager pm = context.getPackageManager();
			String pn = context.getPackageName();
			try {
				PackageInfo pi = pm.getPackageInfo(pn, 0);
				versionCode = pi.versionCode;
				versionName = pi.versionName;
			} catch (NameNotFoundException e) {
				versionCode = 0;
			}
		}

		return versionCode;
	}
}
