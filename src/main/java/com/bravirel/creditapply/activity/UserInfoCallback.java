/*
 * Handles the reply to the user-info post made at login. Success saves the account and sends
 * message 0 to the login handler, which opens the main screen. Empty, exception and failure
 * outcomes each record a login-failure stat with an error text and notify the app-wide UI handler;
 * failure uses message 0 carrying the server text.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.http.ApiCallback;

class UserInfoCallback extends ApiCallback {

	UserInfoCallback(UserInfoThread thread) {
		this.thread = thread;
	}

	@Override
	protected void onEmpty() {
		StatEventData.statErrorCode(StatEventData.Login_PrecisionN, FrameApp.instance.getResources().getString(R.string.http_error));
		FrameApp.uiHandler.sendEmptyMessage(4);
	}

	@Override
	protected void onException(Exception exception) {
		StatEventData.statErrorCode(StatEventData.Login_PrecisionN, FrameApp.instance.getResources().getString(R.string.http_exception));
		FrameApp.uiHandler.sendEmptyMessage(3);
	}

	@Override
	public void onSuccess(String result) {
		thread.activity.saveAccount();
		thread.activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure(String result) {
		StatEventData.statErrorCode(StatEventData.Login_PrecisionN, result);
		Message message = FrameApp.uiHandler.obtainMessage();
		message.obj = result;
		message.what = 0;
		FrameApp.uiHandler.sendMessage(message);
	}

	final UserInfoThread thread;
}
