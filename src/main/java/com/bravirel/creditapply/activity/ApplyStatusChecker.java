/*
 * Posts the contents of AppState.logBuffer and errorBuffer to update_new_apply.json and reports to
 * ApplyRecordActivity's handler. It sends message 10 when the response has code 0 and a true data
 * flag, and message 11 in every other case. It waits on the two-argument ApiRequest.postJson for
 * the result.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.bravirel.creditapply.domain.applystatus.ApplyStatus;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.util.HashMap;
import java.util.Map;

class ApplyStatusChecker implements Runnable {
    final  ApplyRecordActivity activity ;

    ApplyStatusChecker(ApplyRecordActivity applyRecordActivity) {
        this.activity = applyRecordActivity;
    }

    @Override
	public void run() {

		final Map<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("id", AppState.logBuffer.toString());
		requestParams.put("id_key",AppState.errorBuffer.toString());
		String url = "2/update_new_apply.json";

		// 发送Post请求
		String result = ApiRequest.postJson(url, requestParams);
		Gson gson = new Gson();

		// A null result, a nonzero code and a false data flag all lead to message 11, so the
		// handler cannot tell them apart.
		if (result != null) {
			ApplyStatus applyStatus = gson.fromJson(result, ApplyStatus.class);
			if (applyStatus.getCode() == 0) {
				if (applyStatus.isData()) {
					Message msg1 = new Message();
					msg1.what = 10;
                    activity.handler.sendMessage(msg1);
				} else {
					Message msg1 = new Message();
					msg1.what = 11;
					activity.handler.sendMessage(msg1);
				}
			} else {
				// 请求接口出错
				Message msg1 = new Message();
				msg1.what = 11;
				activity.handler.sendMessage(msg1);
			}
		} else {
			// 请求接口失败
			Message msg1 = new Message();
			msg1.what = 11;
			activity.handler.sendMessage(msg1);
		}

    }
}
