package com.bravirel.creditapply.domain;

/**
 * 本地 bank.db 中 Bank 表的一行
 */
public class BankDb {
	private int bank_id;
	private String bank_name;
	private String simple_name;
	private String full_name;
	private String logo;
	private String short_tel;
	private String long_tel;
	private int max_free_prirod;
	private int order_index;
	private String point_mall;
	private String repay_tel;
	private boolean support;
	private String short_code;

	public int getBank_id() {
		return bank_id;
	}

	public void setBank_id(int bank_id) {
		this.bank_id = bank_id;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public void setSimple_name(String simple_name) {
		this.simple_name = simple_name;
	}

	public void setFull_name(String full_name) {
		this.full_name = full_name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setShort_tel(String short_tel) {
		this.short_tel = short_tel;
	}

	public void setLong_tel(String long_tel) {
		this.long_tel = long_tel;
	}

	public void setMax_free_prirod(int max_free_prirod) {
		this.max_free_prirod = max_free_prirod;
	}

	public void setOrder_index(int order_index) {
		this.order_index = order_index;
	}

	public void setPoint_mall(String point_mall) {
		this.point_mall = point_mall;
	}

	public void setRepay_tel(String repay_tel) {
		this.repay_tel = repay_tel;
	}

	public void setSupport(boolean support) {
		this.support = support;
	}

	public void setShort_code(String short_code) {
		this.short_code = short_code;
	}
}
