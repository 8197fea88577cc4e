package com.bravirel.creditapply.domain;

/**
 * 申请成功后返回的申请编号
 */
public class ApplyParam {
	private String id;
	private String id_key;

	public String getId() {
		return id;
	}

	public String getId_key() {
		return id_key;
	}
}
