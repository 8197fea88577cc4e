/*
 * Pairs an integer code with a LanrenApplyCode payload that holds an id and an id_key.
 */
package com.bravirel.creditapply.domain.lanrenapply;

public class LanrenApply {
	
	private int code;
	private LanrenApplyCode data;
	
	public int getCode() {
		return code;
	}
	
	public LanrenApplyCode getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}
	public void setData(LanrenApplyCode data) {
		this.data = data;
	}
	

}
