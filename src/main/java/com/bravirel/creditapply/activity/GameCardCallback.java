/*
 * Handles the game card list reply for CreditPinnedSectionListActivity. On success it wraps the
 * body, parses it into CreditGame and posts what=1001. A parse error, a null result, an empty
 * reply, an exception or a failure posts what=1002 with an error text.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravirel.creditapply.domain.CreditGame;
import com.bravirel.creditapply.http.ApiCallback;

class GameCardCallback extends ApiCallback {

	final GameCardRunnable parent;
	
	GameCardCallback(GameCardRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public void onEmpty() {
		sendError("不明异常");
	}

	@Override
	public void onException(Exception e) {
		sendError(e.getMessage());
	}

	@Override
	public void onFailure(String failure) {
		sendError(failure);
	}

	@Override
	public void onSuccess(String json) {
		CreditGame result = null;
		Gson gson = new Gson();
		
		// Wraps the raw body so it maps onto CreditGame's data field; for example a body [1,2]
		// becomes {"data":[1,2]}.
		json = "{\"data\":" + json + "}";
		
		Message msg = parent.activity.handler.obtainMessage();
		
		try {
			result = gson.fromJson(json, CreditGame.class);
		} catch (JsonSyntaxException e) {
		}
		
		if (result != null) {
			msg.obj = result;
			msg.what = 1001;
			
			parent.activity.handler.sendMessage(msg);
		} else {
			sendError("请求数据为空");
		}
	}
	
	public void sendError(String error) {
		Message msg = new Message();
		msg.obj = error;
		msg.what = 1002;
		parent.activity.handler.sendMessage(msg);
	}
	
}
