package com.bravirel.creditapply.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the send-code button only while the mobile field holds 11 characters.
 */
class MobileTextWatcher implements TextWatcher {
	final QaskThreeActivity activity;

	MobileTextWatcher(QaskThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.sendCodeButton.setEnabled(s.toString().trim().length() == 11);
	}
}
