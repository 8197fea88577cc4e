/*
 * Requests the quiz questions on a background thread, keyed by the activity's id_md5 and the
 * current city's id. AppState.currentCity must be set before run, or getId throws.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.util.HashMap;
import java.util.Map;

class QaskLoadThread extends Thread {

	QaskLoadThread(QaskOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map params = new HashMap();
		params.put("id_md5", activity.idMd5);
		params.put("city_id", AppState.currentCity.getId());
		ApiRequest.getJson("2/mobile_quiz.json", params, new QaskLoadCallback(this));
	}

	final QaskOneActivity activity;
}
