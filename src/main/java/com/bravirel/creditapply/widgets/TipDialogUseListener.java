/*
 * Text-button click handler for the tip dialog. It opens or downloads the app through
 * ApkDownloadHelper, using the activity given at construction as the Context. It then closes the
 * dialog and tracks a DL_dialog stat event whose event field records use.
 */
package com.bravirel.creditapply.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.util.ApkDownloadHelper;

class TipDialogUseListener implements View.OnClickListener {
    final TipDialog tipDialog;
    final Activity activity;

    TipDialogUseListener(TipDialog tipDialog, Activity activity) {
        this.tipDialog = tipDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ApkDownloadHelper.openOrDownloadApp((Context) this.activity);
        this.tipDialog.dialog.dismiss();

        StatEvent event = new StatEvent("DL_dialog");
        event.putString("event", "DL_dialog_use");

        StatEventData.statTrack(event);
    }
}
