/*
 * Reads and writes single values in the private "POSTCARD" preferences file, which
 * FrameApp.instance opens again on every call, so that instance must exist first. Getters return a
 * default for an absent key: an empty string, 0, false or 0L. Setters each write one key and
 * commit at once, returning whether the write reached storage. The unsuffixed getters and the put
 * overloads only forward to these.
 */
package com.bravirel.creditapply.prefs;

import android.content.SharedPreferences;

import com.bravirel.creditapply.FrameApp;

/**
 * SharedPreference读写类。
 */

public class SharedPrefs {
	
	public static String getString2(String key) {
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences settings=FrameApp.instance.getSharedPreferences("POSTCARD", 0);
		String str = settings.getString(key,"");
		return str;
	}
	
	public static int getInt2(String key) {
		SharedPreferences settings=FrameApp.instance.getSharedPreferences("POSTCARD", 0);
		int ret = settings.getInt(key, 0);
		return ret;
	}
	
	public static Boolean getBoolean2(String key) {
		SharedPreferences settings=FrameApp.instance.getSharedPreferences("POSTCARD", 0);
		// The result is never null, because the primitive default is boxed.
		Boolean ret = settings.getBoolean(key, false);
		return ret;
	}
	
	public static Long getLong2(String key) {
		SharedPreferences settings=FrameApp.instance.getSharedPreferences("POSTCARD", 0);
		Long ret = settings.getLong(key, 0);
		return ret;
	}
	
	public static boolean setString(String key, String value) {
		SharedPreferences settings=FrameApp.instance.getSharedPreferences("POSTCARD", 0);
		SharedPreferences.Editor et = settings.edit();
		et.putString(key, value);
		// commit writes synchronously on the calling thread and returns false if the write fails.
		return et.commit();
	}
	
	public static boolean setInt(String key, int value) {
		SharedPreferences settings=FrameApp.instance.getSharedPreferences("POSTCARD", 0);
		SharedPreferences.Editor et = settings.edit();
		et.putInt(key, value);
		return et.commit();
	}
	
	public static boolean setBoolean(String key, Boolean value) {
		SharedPreferences settings=FrameApp.instance.getSharedPreferences("POSTCARD", 0);
		SharedPreferences.Editor et = settings.edit();
		// Passing a null Boolean throws NullPointerException when it is unboxed for putBoolean.
		et.putBoolean(key, value);
		return et.commit();
	}
	
	public static boolean setLong(String key, Long value) {
		SharedPreferences settings=FrameApp.instance.getSharedPreferences("POSTCARD", 0);
		SharedPreferences.Editor et = settings.edit();
		et.putLong(key, value);
		return et.commit();
	}

	public static String getString(String key) {
		return getString2(key);
	}

	public static int getInt(String key) {
		return getInt2(key);
	}

	public static Boolean getBoolean(String key) {
		return getBoolean2(key);
	}

	public static boolean put(String key, String value) {
		return setString(key, value);
	}

	/**
	 * The primitive is boxed to reach setBoolean, so this path can't pass null.
	 */
	public static boolean put(String key, boolean value) {
		return setBoolean(key, value);
	}

}
