/*
 * Fetches one apply record's detail on a background thread and reports the outcome to the
 * activity's refreshHandler. It posts the record's id and id_key and parses the JSON reply with
 * Gson. Message 10 carrying the DetailData is sent only for code 0 with non-null data. A null
 * response, a non-zero code, missing data or any parse exception all become message 11.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.bravirel.creditapply.domain.applydetail.Detail;
import com.bravirel.creditapply.http.ApiRequest;

import java.util.HashMap;

/**
 * 加载申请详情的任务
 */
class ApplyDetailLoadTask implements Runnable {
    final ApplyDesActivity activity;

    ApplyDetailLoadTask(ApplyDesActivity applyDesActivity) {
        this.activity = applyDesActivity;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Requires activity.applyRecord to be set before this task runs.
        params.put("id", activity.applyRecord.getId());
        params.put("id_key", activity.applyRecord.getId_key());
        // postJson returning null is treated as a failed request and sent as message 11.
        String response = ApiRequest.postJson("2/apply_record_detail.json", params);
        if (response != null) {
            try {
                Gson gson = new Gson();
                Detail resp = gson.fromJson(response, Detail.class);
                if (resp.getCode() == 0) {
                    if (resp.getData() != null) {
                        Message msg = new Message();
                        msg.obj = resp.getData();
                        // Stored on the activity from this worker thread before the message is
                        // posted, so the handler sees it when it processes message 10.
                        activity.comment = resp.getData().getComment();
                        msg.what = 10;
                        activity.refreshHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 11;
                        activity.refreshHandler.sendMessage(msg);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = 11;
                    activity.refreshHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                Message msg = new Message();
                msg.what = 11;
                activity.refreshHandler.sendMessage(msg);
            }
        } else {
            Message msg = new Message();
            msg.what = 11;
            activity.refreshHandler.sendMessage(msg);
        }
    }
}
