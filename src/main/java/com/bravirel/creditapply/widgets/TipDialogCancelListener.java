/*
 * Icon click handler that closes the tip dialog and tracks a DL_dialog stat event whose event
 * field records a cancel.
 */
package com.bravirel.creditapply.widgets;

import android.view.View;

import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

class TipDialogCancelListener implements View.OnClickListener {
    final TipDialog tipDialog;

    TipDialogCancelListener(TipDialog tipDialog) {
        this.tipDialog = tipDialog;
    }

    @Override
    public void onClick(View v) {
        this.tipDialog.dialog.dismiss();

        StatEvent event = new StatEvent("DL_dialog");
        event.putString("event", "DL_dialog_cancle");

        StatEventData.statTrack(event);
    }
}
