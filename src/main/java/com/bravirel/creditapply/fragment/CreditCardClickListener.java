package com.bravirel.creditapply.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.activity.CreditCardDesActivity;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

/**
 * Opens the detail screen for a tapped card and records the tap.
 */
class CreditCardClickListener implements AdapterView.OnItemClickListener {

    final IndexFragment owner;

    CreditCardClickListener(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CreditCard item = (CreditCard) parent.getItemAtPosition(position);
        // A null item skips the card event and navigation, but "index_card_infor" below is still
        // tracked on every tap.
        if (item != null) {
            StatEvent evt = new StatEvent(StatEventData.search_card);
            evt.putString(StatEventData.card_id, item.getCard_id_md5());
            StatEventData.statTrack(evt);

            Intent intent = new Intent(owner.getHostActivity(), CreditCardDesActivity.class);
            intent.putExtra("creditCard", item);
            owner.startActivity(intent);
        }
        StatEventData.statTrack("index_card_infor");
    }
}
