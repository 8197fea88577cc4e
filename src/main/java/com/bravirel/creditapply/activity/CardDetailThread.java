/*
 * Background thread that requests details for the activity's card, keyed by its card_id_md5 and
 * the current city id; CardDetailCallback handles the reply.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.util.HashMap;
import java.util.Map;

class CardDetailThread extends Thread {

	final CreditCardDesActivity activity;
	
	CardDetailThread(CreditCardDesActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id_md5", activity.creditCard.getCard_id_md5());
		// AppState.currentCity must be set here, or run throws a NullPointerException.
		params.put("city_id", AppState.currentCity.getId());
		ApiRequest.getJson("2/card_detail.json", params, new CardDetailCallback(this));
	}
	
}
