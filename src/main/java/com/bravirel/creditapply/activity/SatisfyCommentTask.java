/*
 * Posts a satisfaction score for the activity's apply record to the comment endpoint. It reports
 * the outcome to refreshHandler as 20 or 21, which ApplyDetailHandler turns into a toast.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.bravirel.creditapply.domain.applydetail.CommentData;
import com.bravirel.creditapply.http.ApiRequest;

import java.util.HashMap;

/**
 * 满意度提交任务
 */
class SatisfyCommentTask implements Runnable {
    /**
     * The score to send. The constructor sets it, and it is sent as plain decimal text.
     */
    int satisfy=0;
    final ApplyDesActivity activity;
    public SatisfyCommentTask(ApplyDesActivity applyDesActivity, int satisfy) {
        this.activity = applyDesActivity;
        this.satisfy=satisfy;
    }
    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id",activity.applyRecord.getId());
        params.put("satisfy",satisfy+"");
        String response = ApiRequest.postJson("2/save_apply_comment.json", params);
        if (response != null) {
            try {
                Gson gson = new Gson();
                CommentData resp = gson.fromJson(response, CommentData.class);
                // Code 0 with a false data flag sends no message at all, so neither toast appears.
                if (resp.getCode() == 0) {
                    if (resp.isData()) {
                        Message msg = new Message();
                        msg.what = 20;
                        activity.refreshHandler.sendMessage(msg);
                    }
                } else {
                    Message msg = new Message();
                    // A non-zero code, a parse exception and a null response all send 21.
                    msg.what = 21;
                    activity.refreshHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                Message msg = new Message();
                msg.what = 21;
                activity.refreshHandler.sendMessage(msg);
            }
        } else {
            Message msg = new Message();
            msg.what = 21;
            activity.refreshHandler.sendMessage(msg);
        }

    }
}
