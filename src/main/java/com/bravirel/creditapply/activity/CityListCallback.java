/*
 * Loads the city list into AppState.cities and signals the index activity with message 2. Every
 * outcome ends in onSuccess: empty, exception and failure replay the cached list from SharedPrefs,
 * and failure first posts the server text to the app-wide UI handler as message 0.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.domain.City;
import com.bravirel.creditapply.http.ApiCallback;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.CityUtils;
import com.bravirel.creditapply.util.JsonTools;

class CityListCallback extends ApiCallback {

	CityListCallback(CityListThread thread) {
		this.thread = thread;
	}

	@Override
	public void onEmpty() {
		onSuccess(SharedPrefs.getString2("citylist"));
	}

	@Override
	public void onException(Exception exception) {
		onSuccess(SharedPrefs.getString2("citylist"));
	}

	@Override
	public void onSuccess(String result) {
		// The body is written back whether it came from the server or the cache, so a cached copy
		// is stored again unchanged.
		SharedPrefs.setString("citylist", result);
		AppState.cities = JsonTools.toListBeanNoKey(result, City.class);
		CityUtils.sortCities();
		// The "other" entry with id -1 is added after sorting, so it stays last; it is skipped
		// when parsing yields null.
		if (AppState.cities != null) {
			City city = new City();
			city.setId("-1");
			city.setName("其它");
			AppState.cities.add(city);
		}

		thread.activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onFailure(String result) {
		Message message = FrameApp.uiHandler.obtainMessage();
		message.obj = result;
		message.what = 0;
		FrameApp.uiHandler.sendMessage(message);
		onSuccess(SharedPrefs.getString2("citylist"));
	}

	final CityListThread thread;
}
