/*
 * Parsed card-list page: pages defaults to 1, cards to an empty list and activity to false, so any
 * field absent from the response keeps that value; setCards keeps the caller's list.
 */
package com.bravirel.creditapply.http.response;

import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.http.core.ResponseBase;

import java.util.ArrayList;
import java.util.List;

public class CardListResult extends ResponseBase {


    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    private int pages = 1;

    public void setCards(List<CreditCard> cards) {
        this.cards = cards;
    }

    private List<CreditCard> cards = new ArrayList<CreditCard>();

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    private boolean activity;

    public boolean isActivity() {
        return activity;
    }

    public List<CreditCard> getCards() {
        return cards;
    }
}
