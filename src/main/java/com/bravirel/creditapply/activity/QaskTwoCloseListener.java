package com.bravirel.creditapply.activity;

import android.view.View;

/**
 * Closes the second quiz-stage screen when the attached view is clicked.
 */
class QaskTwoCloseListener implements View.OnClickListener{
    final QaskTwoActivity activity;
    QaskTwoCloseListener(QaskTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
