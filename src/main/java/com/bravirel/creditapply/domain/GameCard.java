/*
 * Pairs a game title and description with a list of CreditCard entries.
 */
package com.bravirel.creditapply.domain;

import java.util.ArrayList;

public class GameCard {

    public String game_title;
    public String game_desc;

    public ArrayList<CreditCard> cards;
}
