/*
 * Runnable that posts the given parameter map to the create_jpush endpoint; CreateJpushCallback
 * reports the reply to the activity's handler.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequest;

import java.util.Map;

class CreateJpushRunnable implements Runnable {
	
	final CreditCardDesActivity activity;
	
	private Map<String, String> params;
	
	public CreateJpushRunnable(CreditCardDesActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
	}

    @Override  
    public void run() {
    	ApiRequest.postJson("2/create_jpush.json", params, new CreateJpushCallback(this));
    }
    
}
