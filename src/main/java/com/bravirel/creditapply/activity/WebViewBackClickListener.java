/*
 * Back-button handler for WebViewActivity. When sameO2oApply and dialogShown are both set, it
 * shows the give-up dialog with choice 0; otherwise it opens the success page directly.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

class WebViewBackClickListener implements android.view.View.OnClickListener {
    final WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity webviewactivity) {
        super();
        activity = webviewactivity;
    }

    public void onClick(View view) {
        if (activity.sameO2oApply && activity.dialogShown)
            activity.showGiveUpDialog(0);
        else
            activity.openSuccessPage();
    }
}
