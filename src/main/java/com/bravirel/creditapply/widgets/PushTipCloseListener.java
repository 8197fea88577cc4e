/*
 * Close-button handler that finishes the push tip dialog without acting on the tip.
 */
package com.bravirel.creditapply.widgets;

import android.view.View;

class PushTipCloseListener implements View.OnClickListener {
    final PushTipDialog dialog;

    PushTipCloseListener(PushTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.finish();
    }
}
