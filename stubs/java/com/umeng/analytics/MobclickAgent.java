package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Umeng analytics service, which can't be had. It records what it is given in
 * {@link #RECORDS}, one line each: "event name", "event name {k=v, ...}", "page_start name",
 * "page_end name", "resume Activity", "pause Activity".
 */
public class MobclickAgent {
	public static final List<String> RECORDS = new ArrayList<String>();

	private static synchronized void record(String line) {
		RECORDS.add(line);
	}

	/** Online configuration, automatic activity tracking and debug output belong to the server. */
	public static void updateOnlineConfig(Context context) {
	}

	public static void openActivityDurationTrack(boolean open) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onPageStart(String page) {
		record("page_start " + page);
	}

	public static void onPageEnd(String page) {
		record("page_end " + page);
	}

	public static void onResume(Context context) {
		record("resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		record("pause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String event) {
		record("event " + event);
	}

	public static void onEvent(Context context, String event, Map<String, String> params) {
		record("event " + event + " " + new TreeMap<String, String>(params));
	}
}
