/*
 * Runnable that fetches the game card list for the current city; GameCardCallback posts the result
 * to the activity's handler.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.util.HashMap;
import java.util.Map;

public class GameCardRunnable implements Runnable {

	final CreditPinnedSectionListActivity activity;
	
	public GameCardRunnable(CreditPinnedSectionListActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void run() {    	
    	Map<String, String> params = new HashMap<String, String>();
		// Requires AppState.currentCity to be set, or a NullPointerException is thrown.
		params.put("city_id", AppState.currentCity.getId());
    	ApiRequest.getJson("5/game_card_list.json", params, new GameCardCallback(this));
    }
    
}
