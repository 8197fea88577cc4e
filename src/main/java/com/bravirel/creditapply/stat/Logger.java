package com.bravirel.creditapply.stat;

import android.util.Log;

class Logger {

    /* package */ static boolean enabled = false;

	public static void debug(String message) {
		if (enabled) {
            Log.d("rong360_stat", message);
        }
	}
	
	public static void logException(Throwable e) {
		if (enabled) {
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
