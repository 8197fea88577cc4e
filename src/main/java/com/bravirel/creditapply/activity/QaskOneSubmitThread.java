package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the first quiz stage on a background thread: the id hash, the current city's id and the
 * stage's JSON answers go to mobile_quiz_submit.json under the key basic.
 */
class QaskOneSubmitThread extends Thread{
    final QaskOneActivity activity;
    QaskOneSubmitThread(QaskOneActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Map<String, String> p = new HashMap<String, String>();
        p.put("id_md5", this.activity.idMd5);
        // AppState.currentCity must be set before the thread starts, or run throws
        // NullPointerException.
        p.put("city_id", AppState.currentCity.getId());
        p.put("basic", this.activity.jsonBody);
        ApiRequest.postJson("2/mobile_quiz_submit.json", p, new QaskOneSubmitCallback(QaskOneSubmitThread.this));
    }
}
