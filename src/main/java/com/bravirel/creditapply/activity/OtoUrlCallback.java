/*
 * Handles the get_o2o_url reply for the card-description screen. A parsed body posts what=4 with
 * the OtoTarget for the handler to open. A JSON syntax error posts what=5 with a data-error text,
 * and empty replies, exceptions and failures post what=5 with their own text.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravirel.creditapply.domain.otourl.OtoTarget;
import com.bravirel.creditapply.http.ApiCallback;

class OtoUrlCallback extends ApiCallback {

	final OtoUrlRunnable parent;
	
	OtoUrlCallback(OtoUrlRunnable parent) {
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
		OtoTarget result = null;
		Gson gson = new Gson();
		Message msg = parent.activity.handler.obtainMessage();
		
		try {
			result = gson.fromJson(json, OtoTarget.class);
			if (result != null) {
				msg.obj = result;
			}
			msg.what = 4;
			// obj is set unconditionally, so it is null when fromJson returns null, as Gson does
			// for an empty body.
			msg.obj = result;
			parent.activity.handler.sendMessage(msg);
		} catch (JsonSyntaxException e) {
			sendError("数据错误");
		}
	}
	
	public void sendError(String error) {
		Message msg = new Message();
		msg.obj = error;
		msg.what = 5;
		parent.activity.handler.sendMessage(msg);
	}
	
}
