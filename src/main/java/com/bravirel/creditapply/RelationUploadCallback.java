/*
 * Handles the server reply to RelationUploader's post. A success parses the JSON as an Advertise
 * and ignores syntax errors. Empty replies, exceptions and failures all call retryUpload, which
 * starts the same uploader on a new thread while FrameApp.uploadAttempts is below 3.
 */
package com.bravirel.creditapply;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravirel.creditapply.domain.advertise.Advertise;
import com.bravirel.creditapply.http.ApiCallback;

class RelationUploadCallback extends ApiCallback {
    final RelationUploader uploader;

    RelationUploadCallback(RelationUploader uploader) {
        super();
        this.uploader = uploader;
    }

    @Override
    public void onSuccess(String json) {
        Gson gson = new Gson();
        try {
            Advertise ad = gson.fromJson(json, Advertise.class);
        } catch (JsonSyntaxException e) {
        }
    }

    @Override
    public void onEmpty() {
        retryUpload("不明异常");
    }

    @Override
    public void onException(final Exception e) {
        retryUpload(e.getMessage());
    }

    @Override
    public void onFailure(final String description) {
        retryUpload(description);
    }

    public void retryUpload(String description) {
        // run increments the count before each request, so the first try plus two retries make
        // three at most.
        if (uploader.app.uploadAttempts < 3)
            new Thread(uploader.app.relationUploader).start();
    }
}
