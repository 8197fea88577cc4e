/*
 * Turns the product-list reply into a message for the product activity's handler. Message 0
 * carries the parsed LicaiData, or the raw string if Gson fails or yields null; message 1 carries
 * an error text for empty, exception and failure outcomes.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravirel.creditapply.domain.licai.LicaiData;
import com.bravirel.creditapply.http.ApiCallback;

class LicaiCallback extends ApiCallback {

	LicaiCallback(LicaiLoadRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onEmpty() {
		sendError("不明异常");
	}

	@Override
	public void onException(Exception exception) {
		sendError(exception.getMessage());
	}

	@Override
	public void onSuccess(String result) {
		Gson gson = new Gson();
		Message message = runnable.activity.handler.obtainMessage();
		LicaiData data = null;

		try {
			data = (LicaiData) gson.fromJson(result, LicaiData.class);
		} catch (JsonSyntaxException e) {
			// unparsable data is passed on as the raw string
		}

		if (data != null) {
			message.obj = data;
		} else {
			// LicaiHandler casts obj to LicaiData, so a raw string here lands in its catch block
			// and shows the empty layout.
			message.obj = result;
		}

		message.what = 0;
		runnable.activity.handler.sendMessage(message);
	}

	@Override
	public void onFailure(String result) {
		sendError(result);
	}

	public void sendError(String error) {
		Message message = new Message();
		message.obj = error;
		message.what = 1;
		runnable.activity.handler.sendMessage(message);
	}

	final LicaiLoadRunnable runnable;
}
