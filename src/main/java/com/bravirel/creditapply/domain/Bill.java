package com.bravirel.creditapply.domain;

import com.bravirel.creditapply.util.CalendarUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一笔消费记录（账单明细）
 */
public class Bill implements Serializable {
	public int id;
	public BillCategory type;
	public long trans_date;
	public int bill_list_id;
	public String card_id;
	public boolean is_doubt;
	public String description;
	public String comment;
	public int rmb_amount;
	public int bank_id;
	public String number;

	/**
	 * Parses one trans_detail entry; the card and statement it belongs to come from the caller.
	 */
	public static Bill parseJson(String json, String cardId, int bankId, String card_no, int billListId) throws JSONException {
		JSONObject item = new JSONObject(json);
		Bill bill = new Bill();
		bill.id = item.optInt("id");
		bill.type = BillCategory.getBillCategoryFromType(item.optInt("type", -1));
		bill.trans_date = CalendarUtil.secondsToMillis(item.optLong("trans_date"));
		bill.description = item.optString("description");
		bill.comment = item.optString("comment");
		bill.rmb_amount = item.optInt("rmb_amount");
		bill.is_doubt = item.optInt("is_doubt") != 0;
		bill.card_id = cardId;
		bill.bank_id = bankId;
		bill.number = card_no;
		bill.bill_list_id = billListId;
		return bill;
	}
}
