package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequest;

/**
 * Asks for the latest version and the recommended apps; RecommendAppCallback posts them to the
 * About screen.
 */
class UpdateCheckTask extends Thread {

	final AboutActivity activity;

	UpdateCheckTask(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.getJson("2/check_update.json", null, new RecommendAppCallback(this));
	}
}
