/*
 * Loads the extra activity data on a background thread and posts message 3 to the index activity's
 * handler with the result or null.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.request.ActiveExtraRequest;
import com.bravirel.creditapply.http.response.ActiveExtraResult;

class IndexDataThread extends Thread {

	IndexDataThread(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ActiveExtraResult extraResult = null;

		try {
			extraResult = (ActiveExtraResult) new ActiveExtraRequest().execute(true);
			// Only the second call's result is sent; if a call throws, whatever was assigned
			// before the throw is sent instead.
			extraResult = (ActiveExtraResult) new ActiveExtraRequest().execute(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.obtainMessage(3, extraResult).sendToTarget();
	}

	final IndexActivity activity;
}
