package com.bravirel.creditapply.domain;

/**
 * 账单详细内容
 *
 */
public class BillDetail {
	/** 交易日期 */
	public long trans_date;
	/** 描述 */
	public String description;
	/** 交易金额 */
	public int rmb_amount;
	/** 疑问交易 */
	public boolean is_doubt;
	/** 交易类型 */
	public int type;
}
