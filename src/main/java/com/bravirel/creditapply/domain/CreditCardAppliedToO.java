/*
 * Records a card the user has applied for: the card's descriptive fields plus local values named
 * applyStutue, indexId, alertShowCount, bankimgeSrc and data. An instance is either built empty or
 * copied from a CreditCard, and the other fields are filled afterwards through setters.
 */
package com.bravirel.creditapply.domain;

import java.io.Serializable;

public class CreditCardAppliedToO implements Serializable {


	/**
	 * A fixed serialVersionUID keeps stored copies readable after compatible edits to the class;
	 * changing it makes old serialized objects fail to load.
	 */
	private static final long serialVersionUID = 1222222222L;
	
	private String bank_id;
	private String bank_name;
	private String card_name;
	private String card_desc;
	private String card_level;
	private String card_cate;
	private String card_image;
	private int bankimgeSrc;
	private String apply_total;
	private String apply_progress;
	private String card_id_md5;
	/**
	 * applyStutue, indexId and alertShowCount start at 0. Neither constructor sets them,
	 * bankimgeSrc or data, so these stay at their defaults until a setter is called.
	 */
	private int applyStutue = 0;
	private int indexId = 0;
	private int alertShowCount = 0;
	private String data;

	public CreditCardAppliedToO() {
		
	}
	

	/**
	 * Copies the ten fields it shares with CreditCard, as references; recommend and activity are
	 * not carried over. A null cad throws NullPointerException at the first getter.
	 */
	public CreditCardAppliedToO(CreditCard cad) {
		bank_id = cad.getBank_id();
		bank_name = cad.getBank_name();
		card_name = cad.getCard_name();
		card_desc = cad.getCard_desc();
		card_level = cad.getCard_level();
		card_cate = cad.getCard_cate();
		card_image =cad.getCard_image();
		apply_total = cad.getApply_total();
		apply_progress = cad.getApply_progress();
		card_id_md5=cad.getCard_id_md5();
	}
	
	
	public void setData(String data) {
		this.data = data;
	}


	public String getData() {
		return data;
	}


	public int getAlertShowCount() {
		return alertShowCount;
	}


	public void setAlertShowCount(int alertShowCount) {
		this.alertShowCount = alertShowCount;
	}


	public int getIndexId() {
		return indexId;
	}


	public void setIndexId(int indexId) {
		this.indexId = indexId;
	}


	public int getApplyStutue() {
		return applyStutue;
	}

	public void setApplyStutue(int applyStutue) {
		this.applyStutue = applyStutue;
	}

	public String getBank_id() {
		return bank_id;
	}

	public void setBank_id(String bank_id) {
		this.bank_id = bank_id;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getCard_name() {
		return card_name;
	}

	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}

	public String getCard_desc() {
		return card_desc;
	}

	public void setCard_desc(String card_desc) {
		this.card_desc = card_desc;
	}

	public String getCard_level() {
		return card_level;
	}

	public void setCard_level(String card_level) {
		this.card_level = card_level;
	}

	/**
	 * Returns bank_name, the same value getBank_name gives.
	 */
	public String card() {
		
		return bank_name;
	}

	public int getBankimgeSrc() {
		return bankimgeSrc;
	}

	public void setBankimgeSrc(int bankimgeSrc) {
		this.bankimgeSrc = bankimgeSrc;
	}

	public String getApply_total() {
		return apply_total;
	}

	public void setApply_total(String apply_total) {
		this.apply_total = apply_total;
	}

	public String getApply_progress() {
		return apply_progress;
	}

	public void setApply_progress(String apply_progress) {
		this.apply_progress = apply_progress;
	}

	/**
	 * getBankSrc and setBankSrc are second names for bankimgeSrc, the same field as getBankimgeSrc
	 * and setBankimgeSrc, so a write through either setter is seen by both getters.
	 */
	public int getBankSrc() {
		return bankimgeSrc;
	}

	public void setBankSrc(int bankSrc) {
		this.bankimgeSrc = bankSrc;
	}


	public String getCard_cate() {
		return card_cate;
	}


	public void setCard_cate(String card_cate) {
		this.card_cate = card_cate;
	}


	public String getCard_image() {
		return card_image;
	}


	public void setCard_image(String card_image) {
		this.card_image = card_image;
	}


	public String getCard_id_md5() {
		return card_id_md5;
	}


	public void setCard_id_md5(String card_id_md5) {
		this.card_id_md5 = card_id_md5;
	}
	
	
	
	


}
