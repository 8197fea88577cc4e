/*
 * Stores a selected bank id in the shared ThemeStyleCardActivity.selectedBank field and reloads
 * the card list from page one through setUp.
 */
package com.bravirel.creditapply.fragment;

import com.bravirel.creditapply.activity.ThemeStyleCardActivity;

class CardListBankListener implements BankSelectListener {

  private final CreditCardListFragment fragment;

  CardListBankListener(CreditCardListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onBankSelected(String bankId) {
      if (bankId != null){
        ThemeStyleCardActivity.selectedBank = bankId;
        fragment.setUp();
      }
  }
}
