package com.bravirel.creditapply.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravirel.creditapply.domain.advertise.Advertise;
import com.bravirel.creditapply.http.ApiCallback;

/**
 * Sends message 2 to the fragment's handler on success and message 3 on any failure.
 */
class AdvertiseCallback extends ApiCallback {

    final AdvertiseLoadTask owner;

    AdvertiseCallback(AdvertiseLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onEmpty() {
        sendError("不明异常");
    }

    @Override
    public void onException(Exception e) {
        sendError(e.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        Message msg = owner.owner.handler.obtainMessage();
        Advertise data = null;
        try {
            // Bad JSON is swallowed. Gson also returns null for an empty body. In both cases
            // message 2 carries the raw string instead of an Advertise, so the receiver must check
            // obj's type.
            data = gson.fromJson(result, Advertise.class);
        } catch (JsonSyntaxException ex) {
            // ignored
        }
        if (data != null) {
            msg.obj = data;
        } else {
            msg.obj = result;
        }
        msg.what = 2;
        owner.owner.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(String message) {
        sendError(message);
    }

    public void sendError(String message) {
        // obj may be null when the exception carries no message.
        Message msg = new Message();
        msg.obj = message;
        msg.what = 3;
        owner.owner.handler.sendMessage(msg);
    }
}
