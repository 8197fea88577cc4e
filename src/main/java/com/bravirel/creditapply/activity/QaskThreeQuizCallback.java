package com.bravirel.creditapply.activity;

import android.os.Message;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.http.ApiCallback;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.JsonTools;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the reply to the full quiz submit from QaskThreeQuizThread. A reply whose status is "1"
 * goes to the activity's handler as what 1 with the raw reply, then starts push registration for
 * the bank, city, card hash and device IMEI on a separate thread. Any other status goes as what 2.
 * Empty, I/O-error and failure outcomes go to FrameApp.uiHandler as what 4, 3 and 0, and every
 * path records a stat under Apply_update.
 */
class QaskThreeQuizCallback extends ApiCallback {
	final QaskThreeQuizThread owner;
	QaskThreeQuizCallback(QaskThreeQuizThread owner) {
		this.owner = owner;
	}
	@Override
	protected void onEmpty() {
		StatEventData.statErrorCode(StatEventData.Apply_update, FrameApp.instance.getResources().getString(R.string.noData));
		FrameApp.uiHandler.sendEmptyMessage(4);
	}

	@Override
	protected void onException(Exception e) {
		StatEventData.statErrorCode(StatEventData.Apply_update, FrameApp.instance.getResources().getString(R.string.ioerror));
		FrameApp.uiHandler.sendEmptyMessage(3);
	}

	@Override
	public void onSuccess(String respData) {
		StatEventData.statErrorCode(StatEventData.Apply_update, "0");
		Message m = null;
		Map<String, String> vals = JsonTools.toMap(respData);
		// Defaults to failure, so a missing status key or an unparsable reply is treated like
		// {"status":"0"}.
		String status = "0";
		if(vals!=null && vals.containsKey("status")) {
			status = vals.get("status");
		}

		// The success message is sent before registration starts, so opening the result screen
		// does not wait on the extra request.
		m = owner.activity.handler.obtainMessage();
		if("1".equals(status)) {
			m.what=1;
			m.obj = respData;
			owner.activity.handler.sendMessage(m);
			Map<String, String> p = new HashMap<String, String>();
			p.put("bank_id", owner.activity.bankId);
			// Needs AppState.currentCity to be set, as the submit that led here already required.
			p.put("city_id", AppState.currentCity.getId());
			p.put("card_id",  owner.activity.idMd5);
			p.put("type", "1");
			p.put("identifier", FrameApp.userInfo.getIMEI());
			p.put("extra", "");
			JpushRegisterTask jpushRegisterTask = new JpushRegisterTask(owner.activity, p);
			Thread t = new Thread(jpushRegisterTask);
			// NORM_PRIORITY - 1 is 4, keeping this extra request below the app's normal-priority
			// threads.
			t.setPriority(Thread.NORM_PRIORITY-1);
			t.start();
		} else {
			m.what=2;
			m.obj = respData;
			owner.activity.handler.sendMessage(m);
		}

	}

	@Override
	public void onFailure(String errMessage) {
		StatEventData.statErrorCode(StatEventData.Apply_update, errMessage);
		Message m1= FrameApp.uiHandler.obtainMessage();
		m1.obj = errMessage;
		m1.what = 0;
		FrameApp.uiHandler.sendMessage(m1);
	}
}
