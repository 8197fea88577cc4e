/*
 * Receives the reply to the start request made by AppStartThread: a successful body goes to the
 * owning IndexActivity's handleStartResult, while empty, exception and failure outcomes are only
 * logged.
 */
package com.bravirel.creditapply.activity;

import android.util.Log;

import com.bravirel.creditapply.http.ApiCallback;

class AppStartCallback extends ApiCallback {

	AppStartCallback(AppStartThread thread) {
		this.thread = thread;
	}

	@Override
	public void onEmpty() {
		Log.d("TAG", "APP_START, getResultException");
	}

	@Override
	public void onException(Exception exception) {
		Log.d("TAG", "APP_START, callServerException");
	}

	@Override
	public void onSuccess(String result) {
		thread.activity.handleStartResult(result);
	}

	@Override
	public void onFailure(String result) {
		Log.d("TAG", "callServerFail：" + result);
	}

	final AppStartThread thread;
}
