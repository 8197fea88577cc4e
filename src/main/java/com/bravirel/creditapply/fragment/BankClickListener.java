package com.bravirel.creditapply.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.activity.SelectCreditActivity;
import com.bravirel.creditapply.domain.Bank;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

/**
 * Opens the card list for a tapped bank, passing the bank's id and name.
 */
class BankClickListener implements android.widget.AdapterView.OnItemClickListener {

    final IndexFragment owner;

    BankClickListener(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bank entity = (Bank) adapterView.getItemAtPosition(position);
        if (entity != null) {
            Intent intent = new Intent(owner.getActivity(), SelectCreditActivity.class);
            intent.putExtra("bank_id", entity.getId());
            intent.putExtra("bank_name", entity.getName());
            owner.startActivity(intent);
            // Id "0" is tracked as "more_bank" with no id. Every other bank is tracked as
            // index_bank with its id. Both open the same screen.
            if ("0".equals(entity.getId())) {
                StatEventData.statTrack(new StatEvent("more_bank"));
            } else {
                StatEvent evt = new StatEvent(StatEventData.index_bank);
                evt.putString(StatEventData.bank_id, entity.getId());
                StatEventData.statTrack(evt);
            }
        }
    }
}
