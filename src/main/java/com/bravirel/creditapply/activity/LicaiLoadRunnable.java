/*
 * Requests the product list with no parameters; LicaiCallback turns the reply into a message for
 * the activity's handler.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequest;

class LicaiLoadRunnable implements Runnable {

	LicaiLoadRunnable(LicaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.getJson("2/hand_licai.json", null, new LicaiCallback(this));
	}

	final LicaiActivity activity;
}
