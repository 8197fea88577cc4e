package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.JsonTools;

import java.util.HashMap;
import java.util.Map;

/**
 * Final step of the quiz, run on a background thread. A blocking GET to check_mobile_area.json
 * with mobile, province, city and the device IMEI confirms the number suits the area. If code is
 * "0" and data.status is "1", the stored basic, advanced and profile answers are posted together
 * to mobile_quiz_submit.json, with QaskThreeQuizCallback handling the reply. Otherwise the
 * activity's handler gets what 3 for a different status and what 4 for any missing or non-zero
 * field.
 */
class QaskThreeQuizThread extends Thread{
	final QaskThreeActivity activity;
	QaskThreeQuizThread(QaskThreeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		Map<String, String> p = new HashMap<String, String>();
		p.put("mobile", activity.mobile);
		p.put("province", activity.province);
		p.put("city", activity.city);
		p.put("identifier", FrameApp.userInfo.getIMEI());
		String respData = ApiRequest.getJson("2/check_mobile_area.json", p);
		Logger.info("---------判断城市======"+respData);
		Map<String, String> vals = JsonTools.toMap(respData);
		if(vals!=null && vals.containsKey("code")) {
			String code = vals.get("code");
			if("0".equals(code)) {
				// The data field is a nested JSON object and is parsed a second time.
				Map<String, String> data = JsonTools.toMap(vals.get("data"));
				if(data!=null && data.containsKey("status")) {
					if(data.get("status").equals("1")) {
						Map<String, String> p1 = new HashMap<String, String>();
						p1.put("id_md5", activity.idMd5);
						// Throws NullPointerException if no current city has been chosen.
						p1.put("city_id", AppState.currentCity.getId());
						p1.put("basic", activity.basic);
						p1.put("advanced", activity.advanced);
						p1.put("profile", activity.submitJson);
						ApiRequest.postJson("2/mobile_quiz_submit.json", p1, new QaskThreeQuizCallback(QaskThreeQuizThread.this));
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
