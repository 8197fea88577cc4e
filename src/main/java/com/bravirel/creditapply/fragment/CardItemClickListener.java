/*
 * Opens the card detail screen when an item in the card list is clicked, passing the clicked
 * CreditCard as the "creditCard" intent extra.
 */
package com.bravirel.creditapply.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.activity.CreditCardDesActivity;
import com.bravirel.creditapply.domain.CreditCard;

class CardItemClickListener implements AdapterView.OnItemClickListener {

  private final CreditCardListFragment fragment;

  CardItemClickListener(CreditCardListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
      CreditCard creditCard = (CreditCard) parent.getItemAtPosition(position);
      // Only a non-null item starts the detail screen; a null one is ignored.
      if (creditCard != null) {
        Intent intent =
            new Intent(fragment.getActivity(), CreditCardDesActivity.class);
        intent.putExtra("creditCard", creditCard);
        fragment.startActivity(intent);
      }

  }
}
