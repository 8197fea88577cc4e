package com.bravirel.creditapply.fragment;

import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads banks, then requests index data for the current city. The result comes back as message
 * 1001 or 1002.
 */
class IndexLoadTask implements Runnable {

    final IndexFragment owner;

    IndexLoadTask(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // loadBanks runs on this thread and finishes before the index request is sent.
        owner.loadBanks();
        Map<String, String> params = new HashMap<String, String>();
        params.put("city_id", AppState.currentCity.getId());
        ApiRequest.getJson("5/app_index.json", params, new IndexCallback(this));
    }

}
