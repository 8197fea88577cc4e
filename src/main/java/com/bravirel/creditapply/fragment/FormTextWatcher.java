/*
 * Keeps the import form's submit button enabled only while both an email and a password are
 * entered, and rechecks after each edit of a field it is attached to.
 */
package com.bravirel.creditapply.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.util.StringUtil;

class FormTextWatcher implements TextWatcher {
    private final CardManagerFragment cardManager;

    FormTextWatcher(CardManagerFragment cardManagerFragment) {
        this.cardManager = cardManagerFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editor) {
        // On SDK 10 and below the email comes from the legacy field, otherwise from the
        // autocomplete field; for example, email "a" with an empty password gives false.
        boolean canEnable = FrameApp.userInfo.getMobileSdkInt() <= 10
                ? !StringUtil.isEmpty(cardManager.emailInputLegacy.getText().toString()) && !StringUtil.isEmpty(cardManager.passwordInput.getText().toString())
                : !StringUtil.isEmpty(cardManager.emailInput.getText().toString()) && !StringUtil.isEmpty(cardManager.passwordInput.getText().toString());
        cardManager.setSubmitEnabled(canEnable);
    }
}
