/*
 * Holds one bank card's bill summary in the newer server format, parsed from the "data" array of a
 * JSON response into private fields reached through plain getters and setters. parseJson converts
 * timestamp seconds to milliseconds and caches the due and bill day of month. Unlike BillCard, it
 * computes no repayment amount or state and keeps new_balance as the raw string. Missing string
 * keys become empty strings and missing numbers become 0.
 */
package com.bravirel.creditapply.domain;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.database.BillDao;
import com.bravirel.creditapply.util.CalendarUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 银行卡
 *
 */
public class BillCardNew implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized cards readable across rebuilds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 123422312314523L;
    private int id;
    private int doubt_count;
    private String id_md5;
    private String mail;
    private int bank_id;
    private String bank_name;
    private long statement_start_date;
    private long statement_end_date;
    private long payment_due_date;
    private long payment_cur_date;
    /**
     * Declared long but filled through optInt, so parsed values are limited to the int range.
     */
    private long credit_limit;
    private int min_payment;
    private int total_points;
    /**
     * Kept as the server's text, an empty string when the key is missing, rather than as a number
     * of hundredths.
     */
    private String new_balance;
    /**
     * parseJson fills this from the JSON key "is_lack".
     */
    private int is_back;
    private String is_reply;
    private String status;
    /**
     * cur_bill_date and cur_pay_date are stored as the server's strings without any date parsing.
     */
    private String cur_bill_date;
    private String cur_pay_date;
    private String img_url;
    private String card_id_md5;
    private String card_no;
    private String name;
    /**
     * parseJson derives these from the payment dates; the setters can change either side alone, so
     * they may fall out of step.
     */
    private int dueDateInt, billDateInt;
    /**
     * -1 marks no value assigned; parseJson never sets it, so it stays -1 until
     * setBill_status_style is called.
     */
    private int bill_status_style = -1;
    /**
     * Starts at -1, but parseJson replaces it with the "status_code" value, or 0 when the key is
     * absent.
     */
    private int status_code = -1;

    /**
     * Returns null when "data" is missing or any item fails to parse, discarding the whole list;
     * an empty array gives an empty list.
     */
    public static ArrayList<BillCardNew> parseJson(String json) {
        Logger.debug(json);
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray array = jsonObj.optJSONArray("data");
            if (array != null) {
                ArrayList<BillCardNew> cards = new ArrayList<BillCardNew>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    BillCardNew card = new BillCardNew();
                    card.id = item.optInt("id");
                    card.id_md5 = item.optString("id_md5");
                    card.card_id_md5 = item.optString("card_id_md5");
                    card.mail = item.optString("mail");
                    card.bank_id = item.optInt("bank_id");
                    card.bank_name = item.optString("bank_name");
                    card.card_no = item.optString("card_no");
                    card.name = item.optString("name");
                    card.statement_start_date = CalendarUtil.secondsToMillis(item
                            .optLong("statement_start_date"));
                    card.statement_end_date = CalendarUtil.secondsToMillis(item
                            .optLong("statement_end_date"));
                    card.payment_cur_date = CalendarUtil.secondsToMillis(item
                            .optLong("payment_cur_date"));
                    card.payment_due_date = CalendarUtil.secondsToMillis(item
                            .optLong("payment_due_date"));
                    card.credit_limit = item.optInt("credit_limit");
                    card.total_points = item.optInt("total_points");
                    card.new_balance = item.optString("new_balance");
                    card.min_payment = item.optInt("min_payment");
                    card.doubt_count = item.optInt("doubt_count");
                    card.is_reply = item.optString("is_reply");
                    card.cur_bill_date = item.optString("cur_bill_date");
                    card.cur_pay_date = item.optString("cur_pay_date");
                    card.is_back = item.optInt("is_lack");
                    card.status = item.optString("status");
                    card.status_code = item.optInt("status_code");
                    card.img_url = item.optString("img_url");
                    card.dueDateInt = CalendarUtil.getDayOfMonth(card.payment_due_date);
                    card.billDateInt = CalendarUtil.getDayOfMonth(card.payment_cur_date);
                    BillDao billDao = new BillDao(FrameApp.instance);
                    cards.add(card);
                }
                return cards;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public int getBillDateInt() {
        return billDateInt;
    }

    public int getBill_status_style() {
        return bill_status_style;
    }

    public String getCard_id_md5() {
        return card_id_md5;
    }

    public String getCard_no() {
        return card_no;
    }

    /**
     * Returned as read, with no division by 100; formatting is left to callers.
     */
    public long getCredit_limit() {
        return credit_limit;
    }

    public String getCur_bill_date() {
        return cur_bill_date;
    }

    public String getCur_pay_date() {
        return cur_pay_date;
    }

    public int getDoubt_count() {
        return doubt_count;
    }

    public int getDueDateInt() {
        return dueDateInt;
    }

    public int getId() {
        return id;
    }

    public String getId_md5() {
        return id_md5;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getIs_back() {
        return is_back;
    }

    public String getIs_reply() {
        return is_reply;
    }

    public String getMail() {
        return mail;
    }

    public int getMin_payment() {
        return min_payment;
    }

    public String getName() {
        return name;
    }

    /**
     * Raw server text; callers must parse it themselves and handle an empty value.
     */
    public String getNew_balance() {
        return new_balance;
    }

    /**
     * Epoch milliseconds, already converted from seconds by parseJson.
     */
    public long getPayment_cur_date() {
        return payment_cur_date;
    }

    public long getPayment_due_date() {
        return payment_due_date;
    }

    public long getStatement_end_date() {
        return statement_end_date;
    }

    public long getStatement_start_date() {
        return statement_start_date;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public int getTotal_points() {
        return total_points;
    }

    public void setBank_id(int bank_id) {
        this.bank_id = bank_id;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBillDateInt(int billDateInt) {
        this.billDateInt = billDateInt;
    }

    public void setBill_status_style(int bill_status_style) {
        this.bill_status_style = bill_status_style;
    }

    public void setCard_id_md5(String card_id_md5) {
        this.card_id_md5 = card_id_md5;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCredit_limit(long credit_limit) {
        this.credit_limit = credit_limit;
    }

    public void setCur_bill_date(String cur_bill_date) {
        this.cur_bill_date = cur_bill_date;
    }

    public void setCur_pay_date(String cur_pay_date) {
        this.cur_pay_date = cur_pay_date;
    }

    public void setDoubt_count(int doubt_count) {
        this.doubt_count = doubt_count;
    }

    public void setDueDateInt(int dueDateInt) {
        this.dueDateInt = dueDateInt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId_md5(String id_md5) {
        this.id_md5 = id_md5;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * Stores the flag that parseJson reads from the "is_lack" key.
     */
    public void setIs_back(int is_back) {
        this.is_back = is_back;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMin_payment(int min_payment) {
        this.min_payment = min_payment;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_balance(String new_balance) {
        this.new_balance = new_balance;
    }

    /**
     * Does not update billDateInt; call setBillDateInt as well to keep the two consistent.
     */
    public void setPayment_cur_date(long payment_cur_date) {
        this.payment_cur_date = payment_cur_date;
    }

    /**
     * Does not update dueDateInt; call setDueDateInt as well to keep the two consistent.
     */
    public void setPayment_due_date(long payment_due_date) {
        this.payment_due_date = payment_due_date;
    }

    public void setStatement_end_date(long statement_end_date) {
        this.statement_end_date = statement_end_date;
    }

    public void setStatement_start_date(long statement_start_date) {
        this.statement_start_date = statement_start_date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setTotal_points(int total_points) {
        this.total_points = total_points;
    }

}
