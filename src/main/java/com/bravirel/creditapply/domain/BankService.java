package com.bravirel.creditapply.domain;

import java.util.List;

/**
 * 一家银行的电话和短信服务
 */
public class BankService {
	private String bank_id;
	private List<TelService> telServices;
	private List<SMSService> smsServices;

	public String getBank_id() {
		return bank_id;
	}

	public void setBank_id(String bank_id) {
		this.bank_id = bank_id;
	}

	public List<TelService> getTelServices() {
		return telServices;
	}

	public void setTelServices(List<TelService> telServices) {
		this.telServices = telServices;
	}

	public List<SMSService> getSmsServices() {
		return smsServices;
	}

	public void setSmsServices(List<SMSService> smsServices) {
		this.smsServices = smsServices;
	}
}
