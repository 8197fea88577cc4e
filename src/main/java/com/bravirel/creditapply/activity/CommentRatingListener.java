/*
 * Listens for rating changes but takes no action, because the submit task and CommentHandler read
 * the rating bar directly.
 */
package com.bravirel.creditapply.activity;

import android.widget.RatingBar;

/**
 * 评论星级监听器
 *
 */
class CommentRatingListener implements RatingBar.OnRatingBarChangeListener {
    final ApplyCommentActivity activity;

    CommentRatingListener(ApplyCommentActivity applyCommentActivity) {
        this.activity = applyCommentActivity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

    }
}
