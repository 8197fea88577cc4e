/*
 * Worker thread that checks whether the fragment's mobile number matches its province and city. It
 * reads those fields and calls check_mobile_area synchronously. Only when code is "0" and the
 * nested data's status is "1" does it post the mobile to mobile_code. Any other status sends
 * message 3, and a missing or non-zero result sends message 4 to the fragment's handler.
 */
package com.bravirel.creditapply.fragment;

import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.util.JsonTools;

import java.util.HashMap;
import java.util.Map;

class MobileAreaCheckThread extends Thread{
	final NoCardBasicInfoFragment fragment;

	MobileAreaCheckThread(NoCardBasicInfoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {

		String phoneNum = fragment.mobile;
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", phoneNum);
		params.put("province", fragment.province);
		params.put("city", fragment.city);
		String result = ApiRequest.getJson("2/check_mobile_area.json", params);
		Logger.info("---------判断城市======" + result);
		Map<String, String> jsonMap = JsonTools.toMap(result);
		if (jsonMap != null && jsonMap.containsKey("code")) {
			if ("0".equals(jsonMap.get("code"))) {
				// The data value is itself a JSON string, so it is parsed a second time.
				Map<String, String> resultObj = JsonTools.toMap(jsonMap.get("data"));
				if (resultObj != null && resultObj.containsKey("status")) {
					if (resultObj.get("status").equals("1")) {
						params = new HashMap<String, String>();
						params.put("mobile", fragment.mobile);
						ApiRequest.postJson("2/mobile_code.json", params, new MobileCodeCallback(this));
					} else {
						fragment.handler.sendEmptyMessage(3);
					}
				} else {
					fragment.handler.sendEmptyMessage(4);
				}
			} else {
				fragment.handler.sendEmptyMessage(4);
			}
		} else {
			fragment.handler.sendEmptyMessage(4);
		}
	}
}
