package com.bravirel.creditapply.domain.applyprogress;

import java.util.List;

/**
 * 2/get_apply_progress.json 的返回
 */
public class BankProgressBase {
	private int code;
	private List<BankProgress> data;

	public int getCode() {
		return code;
	}

	public List<BankProgress> getData() {
		return data;
	}
}
