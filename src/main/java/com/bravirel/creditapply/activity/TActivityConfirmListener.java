/*
 * Click handler that sets TActivity's result to RESULT_OK (-1) and finishes it, so the caller's
 * onActivityResult sees success.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

class TActivityConfirmListener implements View.OnClickListener {
    final TActivity activity;

    TActivityConfirmListener(TActivity tactivity) {
        activity = tactivity;
    }

    public void onClick(View view) {
        activity.setResult(-1);
        activity.finish();
    }
}
