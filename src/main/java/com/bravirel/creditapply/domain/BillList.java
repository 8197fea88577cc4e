/*
 * Parses the statements of one card from the "data" array of a JSON response, each with its
 * totals, period dates and transaction bills. The caller supplies the bank id, card id and card
 * number, which are copied into every statement and passed to Bill.parseJson together with the
 * statement id. Amounts are integers in hundredths, formatted by getNewBanlance.
 */
package com.bravirel.creditapply.domain;

import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.util.CalendarUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillList implements Serializable {

    /**
     * Returns null when "data" is absent or anything throws; non-object entries are skipped, but a
     * failing transaction discards the whole result. Statements without "trans_detail" keep a null
     * bill list, so getBills can return null.
     */
    public static ArrayList<BillList> parseJson(String json, int bankId, String cardId, String card_no) {
        try {
            JSONObject j = new JSONObject(json);
            JSONArray array = j.optJSONArray("data");

            if (array != null) {
                Logger.info("=====billList====="+array.length());
                ArrayList<BillList> billLists = new ArrayList<BillList>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null){
                        BillList billList = new BillList();
                        billList.bank_id = bankId;
                        billList.card_id = cardId;
                        billList.id = item.optInt("id");
                        billList.doubt_count = item.optInt("doubt_count");
                        billList.new_balance = item.optInt("new_balance");
                        billList.statement_end_date = CalendarUtil.secondsToMillis(item.optLong("statement_end_date"));
                        billList.statement_start_date = CalendarUtil.secondsToMillis(item.optLong("statement_start_date"));

                        JSONArray arra =  item.optJSONArray("trans_detail");
                        if (arra != null) {
                            ArrayList<Bill> bills = new ArrayList<Bill>();
                            for (int j2 = 0; j2 <arra.length(); j2++){
                                // Each transaction entry is read as a string and handed to
                                // Bill.parseJson with this statement's id, which links each bill
                                // to its statement.
                                bills.add(Bill.parseJson(arra.getString(j2),cardId,bankId,card_no,billList.id));
                            }
                            billList.setBills(bills);
                        }
                        billLists.add(billList);
                    }
                }
                return billLists;
            }
        } catch (Exception e) {
            Logger.error("==解析billlist=====" + e.toString());
        }
        return null;
    }

    public int id;

    public int bank_id;
    public String card_id;
    public int doubt_count;
    public int new_balance;
    public long statement_end_date;
    public long statement_start_date;
    public int createdBy;
    private ArrayList<Bill> mBills;

    public ArrayList<Bill> getBills() {
        return mBills;
    }

    /**
     * 250000 gives "2500" and 12345 gives "123.45"; trailing zeros are dropped.
     */
    public String getNewBanlance() {
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(new_balance / 100d);
    }

    public void setBills(ArrayList<Bill> bills) {
        this.mBills = bills;
    }
}
