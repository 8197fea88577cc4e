/*
 * Wraps android.util.Log in static methods that write each message under one fixed tag, but only
 * while the package-private enabled flag is true, so nothing is logged by default.
 */
package com.bravirel.creditapply.log;

import android.util.Log;

public class Logger {

    /* package */ static boolean enabled = false;

	public static void debug(String message) {
		if (enabled) {
            Log.d("rong360_stat", message);
        }
	}
	
	public static void info(String message) {
		if (enabled) {
            Log.i("rong360_stat", message);
        }
	}

	public static void verbose(String message) {
		if (enabled) {
            Log.v("rong360_stat", message);
        }
	}

	public static void logException(Throwable e) {
		if (enabled) {
            // Passing the throwable as well logs its stack trace after the message.
            Log.e("rong360_stat", e.getMessage(), e);
        }
	}
	
	public static void error(String message) {
		if (enabled) {
            Log.e("rong360_stat", message);
        }
	}
	
	public static void warn(String message) {
		if (enabled) {
            Log.w("rong360_stat", message);
        }
	}
}
