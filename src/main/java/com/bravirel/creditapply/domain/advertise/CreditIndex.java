/*
 * Public-field holder for index data: a Bank list, a CardStyle list named use_data, and
 * CreditMainTopicCards groups.
 */
package com.bravirel.creditapply.domain.advertise;

import com.bravirel.creditapply.domain.Bank;
import com.bravirel.creditapply.domain.CardStyle;
import com.bravirel.creditapply.domain.CreditMainTopicCards;

import java.util.ArrayList;

public class CreditIndex {
	public ArrayList<Bank> banks;
	public ArrayList<CardStyle> use_data;
	public ArrayList<CreditMainTopicCards> topic_data;
}
