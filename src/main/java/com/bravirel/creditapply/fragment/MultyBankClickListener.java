/*
 * Toggles the selected flag of the bank item at one fixed position in a QaskAdapterMulty, so each
 * tap flips that single choice.
 */
package com.bravirel.creditapply.fragment;

import android.view.View;

class MultyBankClickListener implements android.view.View.OnClickListener {
    final com.bravirel.creditapply.fragment.QaskTwoFragment.QaskAdapterMulty adapter;
    final int position;

    MultyBankClickListener(com.bravirel.creditapply.fragment.QaskTwoFragment.QaskAdapterMulty qaskadaptermulty,
                           int i) {
        adapter = qaskadaptermulty;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if ((adapter.bankItems.get(position)).isSelected())
            (adapter.bankItems.get(position)).setSelected(false);
        else
            (adapter.bankItems.get(position)).setSelected(true);
        // Refreshing is needed for the flipped flag to appear in the grid.
        adapter.notifyDataSetChanged();
    }
}
