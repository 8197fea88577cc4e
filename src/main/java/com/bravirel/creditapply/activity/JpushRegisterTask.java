package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiRequest;

import java.util.Map;

/**
 * Runnable that posts a prepared parameter map to create_jpush.json. QaskThreeQuizCallback runs it
 * on its own lower-priority thread after a successful submit.
 */
class JpushRegisterTask implements Runnable {
    final QaskThreeActivity activity;
    private Map<String, String> params = null;
    public JpushRegisterTask(QaskThreeActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }
    @Override
    public void run() {
        ApiRequest.postJson("2/create_jpush.json", params,
                new JpushRegisterCallback(JpushRegisterTask.this));
    }
}
