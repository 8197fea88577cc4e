/*
 * Posts the entered nickname, phone number and current city name on a background thread.
 * AppState.currentCity must be non-null before run, and UserInfoCallback handles the reply.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.util.HashMap;
import java.util.Map;

class UserInfoThread extends Thread {

	UserInfoThread(LoginSeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map params = new HashMap();
		params.put("username", activity.nickName);
		params.put("mobile", activity.phoneNum);
		params.put("city", AppState.currentCity.getName());
		ApiRequest.postJson("2/user_info.json", params, new UserInfoCallback(this));
	}

	final LoginSeActivity activity;
}
