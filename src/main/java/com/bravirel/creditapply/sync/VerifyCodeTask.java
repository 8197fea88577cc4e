/*
 * Sends a verification code to v1/SendVcode on its own thread, together with the URL-encoded
 * etoken and the current city id. Nothing is reported back: the reply is discarded and an encoding
 * failure is only printed.
 */
package com.bravirel.creditapply.sync;

import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 发送验证码
 *
 */
public class VerifyCodeTask extends Thread {

	private String etoken;
	private String verifyCode;

	public VerifyCodeTask(String etoken, String verifyCode) {
		this.etoken = etoken;
		this.verifyCode = verifyCode;
	}

	@Override
	public void run() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("etoken", URLEncoder.encode(etoken, "utf-8"));
			params.put("city_id", AppState.currentCity.getId());
			// The code goes out as given, while the etoken above is URL-encoded first.
			params.put("verifycode", verifyCode);
			ApiRequest.postJson("v1/SendVcode", params);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
