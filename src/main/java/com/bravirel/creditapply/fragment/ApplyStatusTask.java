package com.bravirel.creditapply.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.bravirel.creditapply.domain.applystatus.ApplyStatus;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.util.HashMap;
import java.util.Map;

/**
 * postJson returns the body directly, so the request runs on whatever thread calls run().
 */
class ApplyStatusTask implements Runnable {

    final IndexFragment owner;

    ApplyStatusTask(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        // The two buffers' current contents are sent as "id" and "id_key".
        params.put("id", AppState.logBuffer.toString());
        params.put("id_key", AppState.errorBuffer.toString());
        String result = ApiRequest.postJson("2/is_new_apply.json", params);
        Gson gson = new Gson();
        // Message 6 is sent only when a response arrives, its code is 0 and its data is true.
        // Every other outcome, including a null response, sends message 7.
        if (result != null) {
            // A JsonSyntaxException is not caught here, so malformed JSON ends the task without
            // sending any message.
            ApplyStatus status = gson.fromJson(result, ApplyStatus.class);
            if (status.getCode() == 0) {
                ApplyStatus data = status;
                if (data.isData()) {
                    Message msg = new Message();
                    msg.what = 6;
                    owner.handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 7;
                    owner.handler.sendMessage(msg);
                }
            } else {
                Message msg = new Message();
                msg.what = 7;
                owner.handler.sendMessage(msg);
            }
        } else {
            Message msg = new Message();
            msg.what = 7;
            owner.handler.sendMessage(msg);
        }
    }
}
