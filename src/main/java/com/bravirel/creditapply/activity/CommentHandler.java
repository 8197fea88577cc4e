/*
 * Handles the outcome that CommentSubmitTask posts for ApplyCommentActivity. On success (10) it
 * logs a "record_eva_over" stat with the service id and current star rating, toasts, and finishes
 * the activity. On failure (11) it only toasts. The progress dialog is dismissed first for every
 * message.
 */
package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.util.DisplayUtil;

import java.lang.ref.WeakReference;

/**
 * 评论的Handler
 *
 */
public class CommentHandler extends Handler {
    private final WeakReference<ApplyCommentActivity> activityRef;

    public CommentHandler(WeakReference<ApplyCommentActivity> applyCommentActivity) {
        // The activity is taken from the weak reference for each message. If it is already gone,
        // the message only dismisses the progress dialog.
        this.activityRef = applyCommentActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message, including when the activity has already been collected.
        BaseActivity.dismissProgressDialog();

        ApplyCommentActivity activity = activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case 10:// 评论成功
                    StatEvent event = new StatEvent("record_eva_over");
                    event.putString(StatEventData.orderid, activity.serviceId);
                    // Read from the rating bar when the message is handled, not from the value
                    // that was submitted. CommentSubmitTask sent the rating truncated to an int.
                    event.putDouble("star", activity.ratingBar.getRating());
                    StatEventData.statTrack(event);

                    DisplayUtil.showToast("评论成功");
                    // Closes the comment screen only on success. After a failure the user stays on
                    // the screen with the input intact.
                    activity.finish();
                    break;
                case 11:// 评论失败
                    DisplayUtil.showToast("评论失败");
                    break;
            }
            // Reached only while the activity is alive.
            super.handleMessage(msg);
        }
    }
}
