package com.bravirel.creditapply.domain;

/**
 * 银行服务列表的一项：标题、说明和号码
 */
public class BankServiceAdapterModel {
	private String title;
	private String des;
	private String to;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}
}
