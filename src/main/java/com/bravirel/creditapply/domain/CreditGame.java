/*
 * Wraps a list of GameCard entries under the field name data.
 */
package com.bravirel.creditapply.domain;

import java.util.ArrayList;

public class CreditGame {

    public ArrayList<GameCard> data;

}
