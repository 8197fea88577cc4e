/*
 * Runs the start-configuration GET off the UI thread, handing the reply to an AppStartCallback
 * bound to this thread's activity.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequest;

class AppStartThread extends Thread {

	AppStartThread(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.getJson("5/start.json", null, new AppStartCallback(this));
	}

	final IndexActivity activity;
}
