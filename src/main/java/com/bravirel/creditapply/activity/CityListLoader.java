/*
 * Background thread that requests the city list JSON with no extra parameters and lets
 * CityListCallback2 handle the reply for SelectCityActivity.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequest;

class CityListLoader extends Thread {
    final SelectCityActivity activity;

    CityListLoader(SelectCityActivity selectcityactivity) {
        super();
        activity = selectcityactivity;
    }

    public void run() {
        ApiRequest.getJson("2/city_list.json",null,new CityListCallback2(this));
    }
}
