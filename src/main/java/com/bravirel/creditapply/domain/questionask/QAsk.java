/*
 * Holds a question set: a basic list and an advanced list of Question entries, plus a list of bank
 * strings. All three lists are null until set and are kept by reference.
 */
package com.bravirel.creditapply.domain.questionask;

import java.util.List;

public class QAsk {


	private List<Question>advanced;
	private List<String>bank;
	private List<Question>basic;
	
	public List<Question> getAdvanced() {
		return advanced;
	}
	
	public List<String> getBank() {
		return bank;
	}
	
	public List<Question> getBasic () {
		return basic;
	}
	
	public void setAdvanced(List<Question> advanced) {
		this.advanced = advanced;
	}
	
	public void setBank(List<String> bank) {
		this.bank = bank;
	}
	
	public void setBasic(List<Question> basic) {
		this.basic = basic;
	}

}
