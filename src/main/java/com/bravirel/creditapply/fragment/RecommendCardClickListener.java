/*
 * Handles clicks in the recommended-card list, which is shown when a first page has no cards. It
 * records an "another_card" stat event with the card's md5 id, then opens the detail screen with
 * the card as the "creditCard" extra.
 */
package com.bravirel.creditapply.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.activity.CreditCardDesActivity;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

class RecommendCardClickListener implements AdapterView.OnItemClickListener {
  private final CreditCardListFragment fragment;

  RecommendCardClickListener(CreditCardListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
      CreditCard creditCard = (CreditCard) parent.getItemAtPosition(position);
      StatEvent statEvent = new StatEvent("another_card");
      statEvent.putString(StatEventData.card_id, creditCard.getCard_id_md5());
      StatEventData.statTrack(statEvent);
      // The detail screen receives the same extra key that CardItemClickListener uses, so both
      // lists open it alike.
      if (creditCard != null) {
        Intent intent =
            new Intent(fragment.getActivity(), CreditCardDesActivity.class);
        intent.putExtra("creditCard", creditCard);
        fragment.startActivity(intent);
      }


  }
}
