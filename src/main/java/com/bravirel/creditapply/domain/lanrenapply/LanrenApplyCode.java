/*
 * Holds two strings, an id and an id_key, which form the data payload carried by LanrenApply.
 */
package com.bravirel.creditapply.domain.lanrenapply;

public class LanrenApplyCode {
	
	private String id;
	private String id_key;
	
	public String getId() {
		return id;
	}
	
	public String getId_key() {
		return id_key;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public void setId_key(String id_key) {
		this.id_key = id_key;
	}

}
