/*
 * Posts the URL-encoded etoken with the current city id to v1/tokentask on its own thread. The
 * reply is not read. The handler hears only of an encoding failure, as message 11, and only while
 * the task is not cancelled.
 */
package com.bravirel.creditapply.sync;

import android.os.Handler;

import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 将etoken提交到服务端
 *
 */
public class TokenTask extends Thread {

	private Handler handler;
	private String token;
	/**
	 * volatile so that a cancel set from another thread is seen by the worker.
	 */
	private volatile boolean cancelled;

	public TokenTask(Handler handler, String token) {
		this.handler = handler;
		this.token = token;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		try {
			params.put("etoken", URLEncoder.encode(token, "utf-8"));
			// AppState.currentCity must be set before run, since its id is read without a check.
			params.put("city_id", AppState.currentCity.getId());
			ApiRequest.postJson("v1/tokentask", params);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			if (handler != null && !cancelled)
				handler.sendEmptyMessage(11);
		}
	}
}
