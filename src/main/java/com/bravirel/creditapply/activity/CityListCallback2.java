/*
 * Handles the city-list response, and every outcome ends in onSuccess. onSuccess stores the JSON
 * in SharedPrefs under citylist, parses it into AppState.cities, sorts the cities and sends
 * message code 2 to SelectCityActivity's UI handler.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.domain.City;
import com.bravirel.creditapply.http.ApiCallback;
import com.bravirel.creditapply.util.CityUtils;
import com.bravirel.creditapply.util.JsonTools;

class CityListCallback2 extends ApiCallback {
    final CityListLoader cityListLoader;

    CityListCallback2(CityListLoader cityListLoader) {
        super();
        this.cityListLoader = cityListLoader;
    }

    // Falls back to the cached city list when the request yields nothing
    @Override
    public void onEmpty() {
        onSuccess(SharedPrefs.getString2("citylist"));
    }

    @Override
    public void onException(Exception exp) {
        // Errors use the same fallback as an empty response, so the list shown is the last one
        // saved.
        onSuccess(SharedPrefs.getString2("citylist"));
    }

    @Override
    public void onFailure(String s) {
        onSuccess(SharedPrefs.getString2("citylist"));
    }

    @Override
    public void onSuccess(String s) {
        // The string is saved before parsing, so on a fallback path the cached value is written
        // back unchanged.
        SharedPrefs.setString("citylist", s);
        AppState.cities = JsonTools.toListBeanNoKey(s,
                City.class);
        CityUtils.sortCities();
        cityListLoader.activity.uiHandler.sendEmptyMessage(2);
    }
}
