/*
 * Bean holding a bank name, a mobile number and a user name as strings; DetailData keeps one as
 * banker. Every field is null until set.
 */
package com.bravirel.creditapply.domain.applydetail;

public class BankInfo {
	private String bank_name;
	private String mobile;
	private String user_name;

	public String getBank_name() {
		return bank_name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}
