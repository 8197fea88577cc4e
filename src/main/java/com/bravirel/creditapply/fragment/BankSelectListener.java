/*
 * Callback interface through which a chosen bank id is passed on.
 */
package com.bravirel.creditapply.fragment;

public interface BankSelectListener {

  public void onBankSelected(String bankId);
}
