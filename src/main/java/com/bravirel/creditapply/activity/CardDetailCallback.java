/*
 * Turns a successful card-detail response into the activity's cardDes field, then posts message 0
 * to the activity handler, which reads that field on the main thread.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.bravirel.creditapply.domain.CardDes;
import com.bravirel.creditapply.http.ApiCallback;
import com.bravirel.creditapply.util.JsonTools;

class CardDetailCallback extends ApiCallback {

	final CardDetailThread parent;
	
	CardDetailCallback(CardDetailThread parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(String json) {
		// The field is assigned before the message is sent, so the handler sees the new value.
		parent.activity.cardDes = JsonTools.toSingleBean(json, CardDes.class);
		Message m = parent.activity.handler.obtainMessage();
		m.what = 0;
		parent.activity.handler.sendMessage(m);
	}
	
}
