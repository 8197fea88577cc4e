/*
 * Closes the third quiz-stage screen when the attached view is clicked.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

class QaskThreeCloseListener implements View.OnClickListener{
    final QaskThreeActivity activity;
    QaskThreeCloseListener(QaskThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
