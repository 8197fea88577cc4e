package com.bravirel.creditapply.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravirel.creditapply.domain.advertise.CreditIndex;
import com.bravirel.creditapply.http.ApiCallback;

/**
 * Follows AdvertiseCallback's pattern, using 1001 for success and 1002 for errors.
 */
class IndexCallback extends ApiCallback {

    final IndexLoadTask owner;

    IndexCallback(IndexLoadTask owner) {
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
        CreditIndex data = null;
        try {
            // Parse failures are ignored. Message 1001 then carries the raw string instead of a
            // CreditIndex, so the receiver must check obj's type.
            data = gson.fromJson(result, CreditIndex.class);
        } catch (JsonSyntaxException ex) {
        }
        if (data != null) {
            msg.obj = data;
        } else {
            msg.obj = result;
        }
        msg.what = 1001;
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
        msg.what = 1002;
        owner.owner.handler.sendMessage(msg);
    }
}
