package com.bravirel.creditapply.domain;

import java.util.Map;

/**
 * 短信服务，按运营商（"1" 移动，"2" 联通，"3" 电信）各有一条短信
 */
public class SMSService {
	private Map<String, SMSIspService> ispServices;

	public Map<String, SMSIspService> getIspServices() {
		return ispServices;
	}

	public void setIspServices(Map<String, SMSIspService> ispServices) {
		this.ispServices = ispServices;
	}

	/**
	 * 一个运营商的短信：发送到 to，内容 method
	 */
	public static class SMSIspService extends BankServiceAdapterModel {
		private String method;

		public String getMethod() {
			return method;
		}

		public void setMethod(String method) {
			this.method = method;
		}
	}
}
