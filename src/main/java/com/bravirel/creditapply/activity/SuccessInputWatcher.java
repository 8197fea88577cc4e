/*
 * Text watcher for SuccessActivity that enables the submit control only while both an email and a
 * password are filled in.
 */
package com.bravirel.creditapply.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.util.StringUtil;

class SuccessInputWatcher implements TextWatcher {
    final SuccessActivity activity;

    SuccessInputWatcher(SuccessActivity successactivity) {
        activity = successactivity;
    }

    public void afterTextChanged(Editable editable) {
        boolean flag = false;
        // On SDK level 10 or below the email is read from plainEmailInput, otherwise from
        // emailInput; the password field is the same in both cases.
        if (FrameApp.userInfo.getMobileSdkInt() <= 10) {
            if (!StringUtil.isBlank(activity.plainEmailInput.getText().toString())
                    && !StringUtil.isBlank(activity.passwordInput.getText().toString()))
                flag = true;
        } else if (!StringUtil.isBlank(activity.emailInput.getText().toString())
                && !StringUtil.isBlank(activity.passwordInput.getText().toString()))
            flag = true;
        // This runs after every edit, so for example clearing the password disables submit again.
        activity.setSubmitEnabled(flag);
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
