/*
 * Forwards a click on the form's submit view to CardManagerFragment.submitEmailImport, which
 * starts the import service and opens the progress screen.
 */
package com.bravirel.creditapply.fragment;

import android.view.View;

class ImportClickListener implements View.OnClickListener {

    private final CardManagerFragment cardManager;

    ImportClickListener(CardManagerFragment cardManagerFragment) {
        this.cardManager = cardManagerFragment;
    }


    @Override
    public void onClick(View view) {
        cardManager.submitEmailImport();
    }
}
