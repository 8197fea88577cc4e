package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the second quiz stage on a background thread: the id hash, current city id and this
 * stage's JSON go to mobile_quiz_submit.json under advanced. QaskTwoSubmitCallback handles the
 * reply.
 */
class QaskTwoSubmitThread extends Thread{

    final QaskTwoActivity activity;

    QaskTwoSubmitThread(QaskTwoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Map<String, String> p = new HashMap<String, String>();
        p.put("id_md5", activity.idMd5);
        // AppState.currentCity must be set before the thread starts, or run throws
        // NullPointerException.
        p.put("city_id", AppState.currentCity.getId());
        p.put("advanced", activity.submitJson);
        ApiRequest.postJson("2/mobile_quiz_submit.json", p,
                new QaskTwoSubmitCallback(QaskTwoSubmitThread.this));
    }

}
