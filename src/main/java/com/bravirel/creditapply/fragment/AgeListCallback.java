/*
 * Parses the age-list response into a QAsk and hands it to the fragment's handler as message 10,
 * so the result is handled on the handler's thread instead of the callback's.
 */
package com.bravirel.creditapply.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.bravirel.creditapply.domain.questionask.QAsk;
import com.bravirel.creditapply.http.ApiCallback;

class AgeListCallback extends ApiCallback {
	final AgeListLoader loader;

	AgeListCallback(AgeListLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onSuccess(String json) {
		QAsk qAsk = new Gson().fromJson(json,QAsk.class);
		final Message msg = loader.fragment.handler.obtainMessage();
		msg.what = 10;
		msg.obj = qAsk;
		loader.fragment.handler.sendMessage(msg);
	}
}
