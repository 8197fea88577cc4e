/*
 * Parses the quiz reply into basic and advanced question lists, turning each question's answer
 * field into a map. Advanced questions go into AppState.questions. Basic ones are sent to the
 * activity's handler as message 10, which carries null if the basic list could not be parsed.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.bravirel.creditapply.domain.Qask;
import com.bravirel.creditapply.http.ApiCallback;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.JsonTools;

import java.util.List;

class QaskLoadCallback extends ApiCallback {

	QaskLoadCallback(QaskLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public void onSuccess(String result) {
		List basics = JsonTools.toListBean(result, Qask.class, "basic");
		if (basics != null) {
			for (int i = 0; i < basics.size(); i++) {
				Qask qask = (Qask) basics.get(i);
				qask.setMap(JsonTools.toMap(qask.getA()));
			}
		}

		List sQasks = JsonTools.toListBean(result, Qask.class, "advanced");
		AppState.questions = sQasks;
		if (AppState.questions != null) {
			for (int i = 0; i < AppState.questions.size(); i++) {
				Qask qask = AppState.questions.get(i);
				qask.setMap(JsonTools.toMap(qask.getA()));
			}
		}

		Message message = this.thread.activity.handler.obtainMessage();
		message.what = 10;
		message.obj = basics;
		this.thread.activity.handler.sendMessage(message);
	}

	final QaskLoadThread thread;
}
