/*
 * Click listener that finishes the pinned-section list activity it was given, whichever view was
 * clicked.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

class CreditPinnedFinishListener implements View.OnClickListener {

	final CreditPinnedSectionListActivity activity;
	
	CreditPinnedFinishListener(CreditPinnedSectionListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
