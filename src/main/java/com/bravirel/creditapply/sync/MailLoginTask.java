/*
 * Submits mailbox login details to v1/mailtask on a worker thread. run returns at once, calling no
 * callback, if the username or password is empty or the callback is null. Otherwise it sends the
 * username, the current city id and the password encrypted by CryptoUtils.encryptAesCbc, and adds
 * an encrypted dulipasswd only when a second password is given. ApiRequest.requestJson then
 * reports to the callback.
 */
package com.bravirel.creditapply.sync;

import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.CryptoUtils;
import com.bravirel.creditapply.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class MailLoginTask extends Thread {

	private ResultCallback callback;
	
	private String username;
	private String password;
	private String dupPassword;

	public MailLoginTask(String username, String password, String dupPassword, ResultCallback callback) {
		this.username = username;
		this.password = password;
		this.dupPassword = dupPassword;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (StringUtil.isEmpty(username) || StringUtil.isEmpty(password)
				|| callback == null) {
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("username", username);
		// AppState.currentCity must be set before run, since its id is read without a check.
		params.put("city_id", AppState.currentCity.getId());
		params.put("password", CryptoUtils.encryptAesCbc(password));
		if (!StringUtil.isEmpty(dupPassword))
			params.put("dulipasswd", CryptoUtils.encryptAesCbc(dupPassword));
		ApiRequest.requestJson("v1/mailtask", params, callback);
	}
}
