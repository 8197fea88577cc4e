/*
 * Closes the question screen by finishing the activity when the view is clicked.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

class QaskCloseClickListener implements View.OnClickListener {

	QaskCloseClickListener(QaskOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final QaskOneActivity activity;
}
