/*
 * Editor action handler for SuccessActivity. Action id 0 (EditorInfo.IME_NULL) starts the email
 * import and consumes the event; any other action returns false so the default handling runs.
 */
package com.bravirel.creditapply.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SuccessEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final SuccessActivity activity;

    SuccessEditorActionListener(SuccessActivity successactivity) {
        activity = successactivity;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean flag;
        if (i == 0) {
            activity.startEmailImport();
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }
}
