/*
 * Click listener that finishes its activity, acting only on clicks from the single view it was
 * built with.
 */
package com.bravirel.creditapply.base;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final BasicActivity activity;
    final View view;

    FinishOnClickListener(BasicActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override public void onClick(View v) {
            if (v == view) {
                this.activity.finish();
            }
    }
}
