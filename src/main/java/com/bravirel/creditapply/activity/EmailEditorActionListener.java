/*
 * Starts the import when the editor reports IME_NULL, the id sent for the Enter key, and marks the
 * event handled; other action ids are left to default handling.
 */
package com.bravirel.creditapply.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EmailEditorActionListener implements TextView.OnEditorActionListener {

	final EmailAuthActivity activity;
	
	EmailEditorActionListener(EmailAuthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_NULL) {
			activity.startImport();
			handled = true;
		}
		return handled;
	}

}
