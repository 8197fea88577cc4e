package com.bravirel.creditapply.domain.applyprogress;

/**
 * 一家银行的申请进度查询地址
 */
public class BankProgress {
	private String bank_id;
	private String apply_progress;

	public String getBank_id() {
		return bank_id;
	}

	public String getApply_progress() {
		return apply_progress;
	}
}
