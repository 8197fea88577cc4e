/*
 * Keeps the comment box within 140 characters while the user types, and shows the current length
 * through the comment_count_text format.
 */
package com.bravirel.creditapply.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.util.DisplayUtil;

/**
 * 评论字数监听器
 *
 */
class CommentTextWatcher implements TextWatcher {
    final ApplyCommentActivity activity;

    CommentTextWatcher(ApplyCommentActivity applyCommentActivity) {
        this.activity = applyCommentActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole text after this change. A text longer than 140 characters is cut to its
        // first 140.
        if (s.length() > 140) {//字数超过140直接截取到140
            // Calling setText fires onTextChanged again, now with exactly 140 characters. That
            // second call takes the else branch and updates the counter.
            activity.commentInput.setText(activity.commentInput.getText().toString().substring(0, 140));
            DisplayUtil.showToast("字数超过限制");
        } else {
            // The count comes from commentInput's current text, so it matches s after each change.
            activity.countText.setText(String.format(activity.getResources().getText(R.string.comment_count_text).toString(), activity.commentInput.getText().toString().length()));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
