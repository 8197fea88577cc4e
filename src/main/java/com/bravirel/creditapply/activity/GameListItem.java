package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.domain.CreditCard;

import java.util.ArrayList;

/**
 * One row of the game card list: a section title (viewType 1) or the cards of a game (viewType 0).
 */
class GameListItem {

	final int viewType;
	final String text;
	int group;
	int index;
	ArrayList<CreditCard> cards;
	String title;
	String desc;

	GameListItem(int viewType, String text) {
		this.viewType = viewType;
		this.text = text;
	}
}
