/*
 * Item-click handler for the bank popup: it reports the tapped bank and its position to the
 * popup's select listener, if one is set, and then closes the popup.
 */
package com.bravirel.creditapply.widgets;

import android.view.View;
import android.widget.AdapterView;

class BankListItemClickListener implements AdapterView.OnItemClickListener {
    final BankListPopup popup;

    BankListItemClickListener(BankListPopup bankListPopup) {
        this.popup = bankListPopup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.popup.selectListener != null) {
            this.popup.selectListener.onSelect(this.popup.banks.get(position), position);
        }
        // The popup is dismissed even when no listener is registered.
        this.popup.dismiss();
    }
}
