/*
 * Worker task that posts the collected applicant fields to save_apply_user and reports back
 * through the fragment's handler. Code "0" sends message 1. Any other code sends message 4,
 * carrying the response's data value as the toast text. A response that cannot be parsed, or has
 * no code, sends an empty message 4, which shows the generic error toast.
 */
package com.bravirel.creditapply.fragment;

import android.os.Message;

import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.util.JsonTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存申请人信息的任务
 * 
 */
class SaveApplyUserTask implements Runnable {
	HashMap<String, String> params;

	final NoCardBasicInfoFragment fragment;

	public SaveApplyUserTask(NoCardBasicInfoFragment fragment, HashMap params) {
		super();
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void run() {
		String result = ApiRequest.postJson("2/save_apply_user.json", this.params);

		Logger.info("---------判断城市======" + result);
		Map<String, String> jsonMap = JsonTools.toMap(result);
		if (jsonMap != null && jsonMap.containsKey("code")) {
			if ("0".equals(jsonMap.get("code"))) {
				Message message = fragment.handler.obtainMessage();
				message.what = 1;
				fragment.handler.sendMessage(message);
			} else {
				Message message = fragment.handler.obtainMessage();
				message.what = 4;
				message.obj = jsonMap.get("data");
				fragment.handler.sendMessage(message);
			}
		} else {
			fragment.handler.sendEmptyMessage(4);
		}
	}
}
