/*
 * Receives import progress callbacks for AcountManageActivity. Each callback except onError sets
 * the activity's importing flag and dismisses the shared progress dialog.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.domain.ImportState;
import com.bravirel.creditapply.service.ImportListener;
import com.bravirel.creditapply.util.DisplayUtil;

class AccountImportCallback implements ImportListener {
    final AcountManageActivity activity;

    AccountImportCallback(AcountManageActivity acountmanageactivity) {
        super();
        activity = acountmanageactivity;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onStart() {
        BaseActivity.dismissProgressDialog();
        activity.importing = true;
        // After marking the import as running, onStart hands control back to the activity through
        // otherMethod.
        activity.otherMethod();
    }

    @Override
    public void onStateError(ImportState importstate, String s) {
        activity.importing = true;
        BaseActivity.dismissProgressDialog();
        // The toast text comes from the ImportState value; the string argument is ignored.
        DisplayUtil.showToast(importstate.getMessage());
    }

    @Override
    public void onSuccess(String s) {
        activity.importing = true;
        BaseActivity.dismissProgressDialog();
    }

    @Override
    public void onVerifyCode(String s, String s1) {
        activity.importing = true;
        BaseActivity.dismissProgressDialog();
    }
}
