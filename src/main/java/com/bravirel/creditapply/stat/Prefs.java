/*
 * Reads and writes statistics settings in the private SharedPreferences file pref_stat_global,
 * each call opening it through getPrefs as a PrefsStore. Setters commit at once; getters fall back
 * to null for the original channel, 0 for the last login and an empty string for the uuid.
 */
package com.bravirel.creditapply.stat;

import android.content.Context;
import android.content.SharedPreferences;

final class Prefs {
	
	public static String getOriginalChannel(Context context) {
		String version = getPrefs(context, "pref_stat_global").getString("key_original_umeng_channel", null);
		return version;
	}
	public static void setLastLogin(Context context, long seconds) {
		PrefsEditor editor = getPrefs(context, "pref_stat_global").editor();
		editor.putLong("key_last_login", seconds);
		// commit writes synchronously, and its boolean result is ignored.
		editor.commit();
	}
	public static void setOriginalChannel(Context context, String channel) {
		PrefsEditor editor = getPrefs(context, "pref_stat_global").editor();
		editor.putString("key_original_umeng_channel", channel);
		editor.commit();
	}
	public static long getLastLogin(Context context) {
		long value = getPrefs(context, "pref_stat_global").getLong("key_last_login", 0);
		return value;
	}

	public static void setUuid(Context context, String value) {
		PrefsEditor editor = getPrefs(context, "pref_stat_global").editor();
		editor.putString("key_uuid", value);
		editor.commit();
	}

	/**
	 * Each call wraps a new PrefsWrapper around the preferences for that name.
	 */
	private static PrefsStore getPrefs(Context context, String name) {
		SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		PrefsWrapper wrapper = new PrefsWrapper(prefs);
		return wrapper;
	}
	public static String getUuid(Context context) {
		return getPrefs(context, "pref_stat_global").getString("key_uuid", "");
	}

}
