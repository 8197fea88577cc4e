/*
 * Click handler for the cancel button of the account-delete dialog in AcountManageActivity. It
 * closes the dialog and records an Account_Delete_Cancel statistics event, and it does nothing
 * when no dialog is showing.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

import com.bravirel.creditapply.domain.StatEventData;

class AccountDeleteCancelListener implements android.view.View.OnClickListener {
    final AcountManageActivity activity;

    AccountDeleteCancelListener(AcountManageActivity acountmanageactivity) {
        super();
        activity = acountmanageactivity;
    }

    public void onClick(View view) {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.cancel();
            StatEventData.statTrack("Account_Delete_Cancel");
            return;
        }
    }
}
