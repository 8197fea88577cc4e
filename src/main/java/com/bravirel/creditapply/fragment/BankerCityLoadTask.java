package com.bravirel.creditapply.fragment;

import com.bravirel.creditapply.http.ApiRequest;

/**
 * Fetches banker cities. CityCallback stores the result on the fragment and sends no handler
 * message.
 */
class BankerCityLoadTask implements Runnable {

    final IndexFragment owner;

    BankerCityLoadTask(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ApiRequest.getJson("2/banker_city.json", null, new CityCallback(this));

    }
}
