/*
 * Item-click handler for the credit card list in SelectCreditActivity. It reads the clicked
 * CreditCard from the adapter and records a search_card statistics event carrying the card's md5
 * id. It then opens CreditCardDesActivity with the card passed as the creditCard extra.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

class CreditCardClickListener implements AdapterView.OnItemClickListener {
    final SelectCreditActivity activity;

    CreditCardClickListener(SelectCreditActivity selectcreditactivity) {
        activity = selectcreditactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i,
                            long l) {
        CreditCard creditcard = (CreditCard) adapterview
                .getItemAtPosition(i);
        StatEvent statevent;
        Intent intent;
        // A null item records nothing and opens nothing.
        if (creditcard != null) {

            statevent = new StatEvent(StatEventData.search_card);
            statevent.putString(StatEventData.card_id,
                    creditcard.getCard_id_md5());
            StatEventData.statTrack(statevent);

            intent = new Intent(activity, CreditCardDesActivity.class);
            // Putting the card into the Intent requires CreditCard to be Serializable or
            // Parcelable.
            intent.putExtra("creditCard", creditcard);

            activity.startActivity(intent);
            return;
        }
    }
}
