package com.bravirel.creditapply.fragment;

import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests recommended cards for the current city. The callback answers with message 9 or 8.
 */
class RecommendCardsTask implements Runnable {

    final IndexFragment owner;

    RecommendCardsTask(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        // AppState.currentCity must be set before this runs.
        params.put("city_id", AppState.currentCity.getId());

        ApiRequest.getJson("5/rec_card_list.json", params, new RecommendCardsCallback(this));
    }

}
