/*
 * Finishes login on the UI thread. Message 0 records a login-success stat event with the phone
 * number, opens the main screen and closes the login activity; every other message only dismisses
 * the progress dialog.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

class LoginHandler extends Handler {

	LoginHandler(LoginSeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		BaseActivity.dismissProgressDialog();
		switch (message.what) {
			case 0: {
				StatEvent event = new StatEvent(StatEventData.Login_PrecisionY);
				event.putString(StatEventData.mobile, activity.phoneNum);
				StatEventData.statTrack(event);
				Intent intent = new Intent(activity, com.bravirel.creditapply.MainFragmentActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
			default: {
				return;
			}
		}
	}

	final LoginSeActivity activity;
}
