/*
 * Posts the device identifier and the push registration id to the save_jpush_relation endpoint,
 * running on a background thread started by FrameApp or by a retry. Each run counts one attempt in
 * FrameApp.uploadAttempts, which RelationUploadCallback checks before retrying.
 */
package com.bravirel.creditapply;

import com.bravirel.creditapply.http.ApiRequest;

import java.util.HashMap;
import java.util.Map;

class RelationUploader implements Runnable {
    final FrameApp app;

    RelationUploader(FrameApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.uploadAttempts++;
        Map<String, String> params = new HashMap<>();
        params.put("identifier", FrameApp.userInfo.getIMEI());
        params.put("registration_id", FrameApp.registrationId);
        ApiRequest.postJson("2/save_jpush_relation.json", params, new RelationUploadCallback(this));
    }
}
