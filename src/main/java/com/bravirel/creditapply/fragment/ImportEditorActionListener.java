/*
 * Lets Enter in the password field submit the import form, and reports other editor actions as
 * unhandled so the default handling still runs.
 */
package com.bravirel.creditapply.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ImportEditorActionListener implements TextView.OnEditorActionListener {
    private final CardManagerFragment cardManager;

    ImportEditorActionListener(CardManagerFragment cardManagerFragment) {
        this.cardManager = cardManagerFragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_NULL) {
            // Enter reports its down and its up event; the import is submitted on the down one.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                cardManager.submitEmailImport();
            }
            // Both the down and the up event are reported as handled, so neither is processed
            // further.
            handled = true;
        }
        return handled;
    }
}
