/*
 * Wraps a single list of CreditCard entries under recommand_card.
 */
package com.bravirel.creditapply.domain;

import java.util.ArrayList;

public class RecommandCards {
    public ArrayList<CreditCard> recommand_card;
}
