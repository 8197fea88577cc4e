/*
 * Posts the comment text, the star level and an empty satisfy field for the activity's serviceId.
 * It then reports 10 or 11 to the activity's handler, which CommentHandler processes. Only code 0
 * with a true data flag counts as success. A null response, any other code and a parse exception
 * all send 11.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.bravirel.creditapply.domain.applydetail.CommentData;
import com.bravirel.creditapply.http.ApiRequest;

import java.util.HashMap;

/**
 * 评论提交任务
 *
 */
class CommentSubmitTask implements Runnable {
    final ApplyCommentActivity activity;

    CommentSubmitTask(ApplyCommentActivity applyCommentActivity) {
        this.activity = applyCommentActivity;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", activity.serviceId);
        // 提交的评论内容不超过140个字符
        if (activity.commentInput.getText().toString().length() > 140) {
            // For example, a 150-character input sends only characters 0 to 139.
            params.put("comment", activity.commentInput.getText().toString().substring(0, 140));
        } else {
            params.put("comment", activity.commentInput.getText().toString());
        }

        // The cast drops the fraction, so a rating of 3.5 is sent as "3".
        params.put("star_level", String.valueOf((int) activity.ratingBar.getRating()));
        // Sent empty here. SatisfyCommentTask posts to the same endpoint with only a numeric
        // satisfy value.
        params.put("satisfy", "");
        String response = ApiRequest.postJson("2/save_apply_comment.json", params);
        if (response != null) {
            try {
                Gson gson = new Gson();
                CommentData resp = gson.fromJson(response, CommentData.class);
                // Code 0 with a false data flag is reported as a failure (11).
                if (resp.getCode() == 0 && resp.isData()) {
                    Message msg = new Message();
                    msg.what = 10;
                    activity.handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 11;
                    activity.handler.sendMessage(msg);
                }
            } catch (Exception e) {
                Message msg = new Message();
                msg.what = 11;
                activity.handler.sendMessage(msg);
            }
        } else {
            Message msg = new Message();
            msg.what = 11;
            activity.handler.sendMessage(msg);
        }
    }
}
