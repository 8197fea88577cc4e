/*
 * Fetches the city list on a background thread; CityListCallback handles every outcome and
 * notifies the owning activity.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequest;

class CityListThread extends Thread {

	CityListThread(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.getJson("2/city_list.json", null, new CityListCallback(this));
	}

	final IndexActivity activity;
}
