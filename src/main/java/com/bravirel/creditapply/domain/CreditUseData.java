/*
 * Bundles three lists: banks, recomment_card cards and card cards.
 */
package com.bravirel.creditapply.domain;

import java.util.ArrayList;

public class CreditUseData {
	public ArrayList<Bank> banks;
	public ArrayList<CreditCard> recomment_card;
    public ArrayList<CreditCard> card;
}
