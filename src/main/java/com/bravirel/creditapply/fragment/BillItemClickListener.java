/*
 * Listener that CardManagerFragment.showAddAfterView attaches to the bill list; it keeps the
 * fragment passed at construction and receives each row tap.
 */
package com.bravirel.creditapply.fragment;

import android.view.View;
import android.widget.AdapterView;

class BillItemClickListener implements AdapterView.OnItemClickListener {
    private final CardManagerFragment cardManager;

    BillItemClickListener(CardManagerFragment cardManagerFragment) {
        this.cardManager = cardManagerFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

  }
