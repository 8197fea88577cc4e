/*
 * Makes the bank grid single-choice. A tapped bank is tracked with its id, stored as the
 * fragment's selectedBank and flagged selected. Every other row is then unflagged and the adapter
 * refreshed so the grid redraws. submitApply reads selectedBank later.
 */
package com.bravirel.creditapply.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.adapter.ApplySuccessAdapter;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.domain.qaskdomain.QaskBank;
import com.bravirel.creditapply.stat.StatEvent;

class BankItemClickListener implements AdapterView.OnItemClickListener {

    final NoCardApplyFragment fragment;
    final ApplySuccessAdapter adapter;

    BankItemClickListener(NoCardApplyFragment fragment, ApplySuccessAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QaskBank bank = (QaskBank) parent.getItemAtPosition(position);
        if (null != bank) {
        	StatEvent event = new StatEvent("nocard_Senior_success_own");
        	event.putString(StatEventData.orderid, bank.getId());
        	StatEventData.statTrack(event);

            fragment.selectedBank = bank;
            bank.setSelected(true);
        }

        // Clears all rows but the tapped one; tapping row 2 of 4 unflags rows 0, 1 and 3.
        for (int i = 0; i < parent.getAdapter().getCount(); i++) {
            if (i != position) {
                QaskBank cancelBank = (QaskBank) parent.getAdapter().getItem(i);
                cancelBank.setSelected(false);
            }
        }

        // Needed so the grid rebinds rows and shows the new selection flags.
        adapter.notifyDataSetChanged();
    }
}
