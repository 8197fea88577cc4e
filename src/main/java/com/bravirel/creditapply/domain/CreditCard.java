/*
 * Carries the summary of one card: bank, name, description, image, level, category, application
 * counts, an md5 card id, recommend and activity, all as strings. CreditCardAppliedToO copies ten
 * of these twelve fields in its constructor, leaving out recommend and activity.
 */
package com.bravirel.creditapply.domain;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing members changes it for any previously serialized copy.
 */
public class CreditCard implements Serializable{
	private String bank_id;
	private String bank_name;
	private String recommend;
	private String apply_total;
	private String apply_progress;
	private String card_name;
	private String card_desc;
	private String card_image;
	private String card_level;
	private String card_cate;
	private String card_id_md5;
	private String activity;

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

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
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

	public String getCard_name() {
		return card_name;
	}

	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}

	public void setCard_desc(String card_desc) {
		this.card_desc = card_desc;
	}
    

	public void setCard_image(String card_image) {
		this.card_image = card_image;
	}
   

	public void setCard_level(String card_level) {
		this.card_level = card_level;
	}
   

	public void setCard_cate(String card_cate) {
		this.card_cate = card_cate;
	}
   

	public String getCard_desc() {
		return card_desc;
	}

	public String getCard_image() {
		return card_image;
	}

	public String getCard_level() {
		return card_level;
	}

	public String getCard_cate() {
		return card_cate;
	}

	public String getCard_id_md5() {
		return card_id_md5;
	}

	public void setCard_id_md5(String card_id_md5) {
		this.card_id_md5 = card_id_md5;
	}

	/**
	 * getActivity returns the raw text, while isActivity returns its Boolean.parseBoolean reading
	 * of the same field. For example, "True" reads as true but "1" reads as false.
	 */
	public String getActivity() {
		return activity;
	}

	public boolean isActivity() {
		return Boolean.parseBoolean(this.activity);
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}
	
	

}
