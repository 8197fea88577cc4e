package com.bravirel.creditapply.domain;

import java.util.List;

/**
 * 账单详情
 *
 */
public class BillDetailList {
	/** 账单开始日期 */
	public long statement_start_date;
	/** 账单结束日期 */
	public long statement_end_date;
	/** 疑问交易数量 */
	public int doubt_count;
	/** 账单总额 */
	public int new_balance;
	/** 账单明细 */
	public List<BillDetail> billDetails;
}
