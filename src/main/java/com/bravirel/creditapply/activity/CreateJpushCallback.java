/*
 * Reports the result of the create_jpush request to the card-description activity's handler. On
 * success it posts what=1 with a parsed Advertise, or with the raw JSON string when parsing fails
 * or yields null. Empty replies, exceptions and failures post what=2 with an error text.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravirel.creditapply.domain.advertise.Advertise;
import com.bravirel.creditapply.http.ApiCallback;

class CreateJpushCallback extends ApiCallback {

	final CreateJpushRunnable parent;
	
	CreateJpushCallback(CreateJpushRunnable parent) {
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
		Advertise result = null;
		Gson gson = new Gson();
		Message msg = parent.activity.handler.obtainMessage();
		
		// A JsonSyntaxException leaves result null, so the raw text is sent instead.
		try {
			result = gson.fromJson(json, Advertise.class);
		} catch (JsonSyntaxException e) {
		}
		
		if (result != null) {
			msg.obj = result;
		} else {
			msg.obj = json;
		}
		msg.what = 1;
		parent.activity.handler.sendMessage(msg);
	}
	
	public void sendError(String error) {
		Message msg = new Message();
		msg.obj = error;
		msg.what = 2;
		parent.activity.handler.sendMessage(msg);
	}
	
}
