/*
 * Enables the auth control only while both the email field and the password field hold non-blank
 * text, checking again after every edit. On SDK level 10 or lower the email is read from
 * emailEditText, and above that from emailAutoComplete.
 */
package com.bravirel.creditapply.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.util.StringUtil;

class EmailInputWatcher implements TextWatcher {

	final EmailAuthActivity activity;
	
	EmailInputWatcher(EmailAuthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		boolean authEnabled = false;
		
		if (FrameApp.userInfo.getMobileSdkInt() <= 10) {
			authEnabled = !StringUtil.isBlank(activity.emailEditText.getText().toString()) && 
					!StringUtil.isBlank(activity.passwordEditText.getText().toString());
		} else {
			authEnabled = !StringUtil.isBlank(activity.emailAutoComplete.getText().toString()) && 
					!StringUtil.isBlank(activity.passwordEditText.getText().toString());
		}
		
		activity.setAuthEnabled(authEnabled);
	}

	/**
	 * The before-change and on-change callbacks do nothing, because the check needs only the final
	 * text.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
