/*
 * Bank-popup selection handler for ThemeStyleCardActivity. It stores the chosen bank's id in the
 * static selectedBank, records a use_bank event with that id and shows the bank name on the bank
 * button. It then passes the id to the bank listener of every fragment in the activity's fragments
 * list.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.domain.Bank;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.fragment.CreditCardListFragment;
import com.bravirel.creditapply.stat.StatEvent;

class ThemeBankSelectListener implements com.bravirel.creditapply.widgets.BankSelectListener
{

	final ThemeStyleHandler handler;

	ThemeBankSelectListener(ThemeStyleHandler themestylehandler)
	{
		handler = themestylehandler;
	}

	@Override
	public void onSelect(Object obj, int index)
	{
	    Bank bank = (Bank)obj;
	    ThemeStyleCardActivity.selectedBank = bank.getId();
	    StatEvent statevent = new StatEvent("use_bank");
	    statevent.putString("bank_id", ThemeStyleCardActivity.selectedBank);
	    StatEventData.statTrack(statevent);
	    handler.activity.bankButton.setText(bank.getName());
	    for(int i = 0; i < handler.activity.fragments.size(); i++)
	        ((CreditCardListFragment)handler.activity.fragments.get(i)).bankListener.onBankSelected(ThemeStyleCardActivity.selectedBank);

	}
}
