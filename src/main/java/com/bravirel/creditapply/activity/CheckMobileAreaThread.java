package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.util.JsonTools;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks on a background thread whether the activity's mobile number fits the chosen province and
 * city, using a blocking GET to check_mobile_area.json. When the reply has code "0" and
 * data.status "1", it posts mobile_code.json with MobileCodeCallback. Otherwise it tells the
 * activity's handler: what 3 when status is anything other than "1", and what 4 when code, data or
 * status is missing or code is not "0".
 */
class CheckMobileAreaThread extends Thread {
	final QaskThreeActivity activity;
	CheckMobileAreaThread(QaskThreeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		Map<String, String> p = new HashMap<String, String>();
		p.put("mobile", activity.mobile);
		p.put("province", activity.province);
		p.put("city", activity.city);
		// getJson returns the body directly, so this must not run on the UI thread.
		String respData = ApiRequest.getJson("2/check_mobile_area.json", p);
		Logger.info("---------判断城市======"+respData);
		Map<String, String> vals = JsonTools.toMap(respData);
		if(vals!=null && vals.containsKey("code")) {
			String code = vals.get("code");
			if("0".equals(code)) {
				// The data field is itself a JSON object, so it is parsed a second time into its
				// own map.
				Map<String, String> data = JsonTools.toMap(vals.get("data"));
				if(data!=null && data.containsKey("status")) {
					if(data.get("status").equals("1")) {
						Map<String, String> p1 = new HashMap<String, String>();
						p1.put("mobile", activity.mobile);
						ApiRequest.postJson("2/mobile_code.json", p1, new MobileCodeCallback(CheckMobileAreaThread.this));
					} else {
						activity.handler.sendEmptyMessage(3);
					}
				} else {
					activity.handler.sendEmptyMessage(4);
				}
			} else {
				activity.handler.sendEmptyMessage(4);
			}
		} else {
			activity.handler.sendEmptyMessage(4);
		}
	}
}
