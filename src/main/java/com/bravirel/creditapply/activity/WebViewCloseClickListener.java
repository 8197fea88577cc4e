/*
 * Close-button handler for WebViewActivity. When sameO2oApply and dialogShown are both set, it
 * shows the give-up dialog with choice 1; otherwise it exits the page at once.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

class WebViewCloseClickListener implements android.view.View.OnClickListener {
    final WebViewActivity activity;

    WebViewCloseClickListener(WebViewActivity webviewactivity) {
        super();
        activity = webviewactivity;
    }

    public void onClick(View view) {
        if (activity.sameO2oApply && activity.dialogShown)
            activity.showGiveUpDialog(1);
        else
            activity.exitPage();
    }
}
