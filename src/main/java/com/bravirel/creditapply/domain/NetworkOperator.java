/*
 * Maps three mobile operators to the code strings held in ISP.
 */
package com.bravirel.creditapply.domain;

public enum NetworkOperator {

	CHINA_MOBILE("1"), CHINA_UNICOM("2"), CHINA_TELECOM("3");

	public final String ISP;

	private NetworkOperator(String ISP) {
		this.ISP = ISP;
	}

}
