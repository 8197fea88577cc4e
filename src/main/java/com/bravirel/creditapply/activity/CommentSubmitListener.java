/*
 * Submits the comment when tapped and closes the screen only if submitComment(true) returns true.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

/**
 * 提交评论的点击监听器
 *
 */
class CommentSubmitListener implements View.OnClickListener {
    final ApplyCommentActivity activity;

    CommentSubmitListener(ApplyCommentActivity applyCommentActivity) {
        this.activity = applyCommentActivity;
    }

    @Override
    public void onClick(View v) {
        // On a false result the activity stays open.
        if (activity.submitComment(true)) {
            activity.finish();
        }
    }
}
