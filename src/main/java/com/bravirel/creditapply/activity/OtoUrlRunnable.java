/*
 * Runnable that fetches the o2o target URL with the given parameters; OtoUrlCallback posts the
 * reply to the activity's handler.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequest;

import java.util.Map;

class OtoUrlRunnable implements Runnable {
		
	final CreditCardDesActivity activity;
	
	private Map<String, String> params;
	
	public OtoUrlRunnable(CreditCardDesActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
	}

    @Override  
    public void run() {
    	ApiRequest.getJson("2/get_o2o_url.json", params, new OtoUrlCallback(this));
    }
    
}
