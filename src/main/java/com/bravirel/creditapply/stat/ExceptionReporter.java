/*
 * Uncaught-exception handler that records the crash as a statistics event with a forced flush,
 * then passes the exception on to whatever default handler was installed when this object was
 * built.
 */
package com.bravirel.creditapply.stat;

import android.util.Log;

class ExceptionReporter implements Thread.UncaughtExceptionHandler {

	final StatTracker tracker;
	
	private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
	
	ExceptionReporter(StatTracker tracker) {
		this.tracker = tracker;
	}
	
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		try {
			if (tracker.context != null) {
				StatEvent event = new StatEvent("UNCAUGHT EXCEPTION"); 
				event.putString("message", e.getMessage());
				event.putString("exception", Log.getStackTraceString(e));
				event.track(tracker.context, true);
			}
		} finally {
			// Skipping the handler when it is this same object keeps it from calling itself
			// without end.
			if (previousHandler != null && previousHandler != this) {
				previousHandler.uncaughtException(t, e);
			}
		}
	}

}
