/*
 * Raw comparator ordering BillCards by ascending payment_due_date; compare casts both arguments,
 * so any other type throws ClassCastException.
 */
package com.bravirel.creditapply.service;

import com.bravirel.creditapply.domain.BillCard;

import java.util.Comparator;

final class BillCardComparator implements Comparator {

    public int compareDueDate(BillCard billCard, BillCard billCard1) {
        // Returning only the sign, not (int) i, keeps a large long difference from being cut down
        // to a wrong int.
        long i = billCard.payment_due_date - billCard1.payment_due_date;

        // Orders by ascending due date. Equal dates compare as 0.
        return i > 0L ? 1 : (i < 0L ? -1 : 0);
    }

    @Override
    public int compare(Object o, Object o1) {
        return compareDueDate((BillCard) o, (BillCard) o1);
    }
}
