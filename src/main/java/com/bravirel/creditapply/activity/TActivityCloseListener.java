/*
 * Click handler that finishes TActivity without setting a result here, so the caller gets the
 * default canceled result.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

class TActivityCloseListener implements android.view.View.OnClickListener {
    final TActivity activity;

    TActivityCloseListener(TActivity tactivity) {
        this.activity = tactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
