/*
 * A background thread that requests the age list for the current city. Its callback keeps a
 * reference back to this loader so it can reach the fragment's handler.
 */
package com.bravirel.creditapply.fragment;

import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.util.HashMap;

class AgeListLoader extends Thread {
	final QaskTwoFragment fragment;

	AgeListLoader(QaskTwoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("city_id", AppState.currentCity.getId());
		ApiRequest.getJson("2/user_quality_list.json", params, new AgeListCallback(this));
	}
}
