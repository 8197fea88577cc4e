/*
 * Turns a JSON card list from a server response into BillCard objects, then derives each card's
 * repayment state and next due date from its stored dates. parseJson reads the "info" array,
 * converts second timestamps to milliseconds and sets repayed_money from the locally stored bills
 * for that card through BillDao. getBillState compares the current time with payment_cur_date and
 * payment_due_date shifted by fixed offsets, and weighs repayed_money against new_balance.
 * getDueDateStruct projects the due day into the current or next month. Money fields are integers
 * in hundredths, shown as decimals by the getters.
 */
package com.bravirel.creditapply.domain;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.database.BillDao;
import com.bravirel.creditapply.util.CalendarUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillCard implements Serializable {

    /**
     * parseJson leaves cardId unset; card_id_md5 is the key used to look up the card's local
     * bills.
     */
    public String cardId, card_id_md5, card_no, name, bank_name, mail;
    public int bank_id;
    /**
     * All four dates hold epoch milliseconds once parseJson has converted the server's seconds; a
     * missing key is read as 0 before conversion.
     */
    public long statement_start_date, statement_end_date;
    public long payment_due_date, payment_cur_date;
    /**
     * Amounts are integers in hundredths of the currency unit, divided by 100 only for display;
     * repayed_money stays 0 when BillDao returns null.
     */
    public int new_balance, min_payment, doubt_count, total_points,
            credit_limit, repayed_money;
    /**
     * currentRepayed is true when new_balance is zero or negative at parse time and is not
     * recomputed later.
     */
    public boolean has_youhui, currentRepayed;
    public String bankLogo;
    /**
     * 没有查到账单
     */
    public static final int THRESHOLD_LACK_BILL = 20;
    /**
     * Day-of-month values of payment_due_date and payment_cur_date, cached once at parse time.
     */
    public int dueDateInt, billDateInt;


    /**
     * Returns null when there is no "info" array or when anything throws, including a non-object
     * item or the database lookup, so one bad item discards the whole list; an empty array gives
     * an empty list.
     */
    public static ArrayList<BillCard> parseJson(String json) {
        Logger.debug(json);
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray array = jsonObj.optJSONArray("info");
            if (array != null) {
                ArrayList<BillCard> cards = new ArrayList<BillCard>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    BillCard card = new BillCard();
                    card.card_id_md5 = item.optString("card_id_md5");
                    card.bank_id = item.optInt("bank_id");
                    card.card_no = item.optString("card_no");
                    card.name = item.optString("name");
                    card.statement_start_date = CalendarUtil.secondsToMillis(item
                            .optLong("statement_start_date"));
                    card.statement_end_date = CalendarUtil.secondsToMillis(item
                            .optLong("statement_end_date"));
                    card.payment_due_date = CalendarUtil.secondsToMillis(item
                            .optLong("payment_due_date"));
                    card.payment_cur_date = CalendarUtil.secondsToMillis(item
                            .optLong("payment_cur_date"));
                    card.new_balance = item.optInt("new_balance");
                    card.min_payment = item.optInt("min_payment");
                    card.doubt_count = item.optInt("doubt_count");
                    card.total_points = item.optInt("total_points");
                    card.credit_limit = item.optInt("credit_limit");
                    card.bank_name = item.optString("bank_name");
                    card.mail = item.optString("mail");
                    card.has_youhui = item.optBoolean("has_youhui");
                    card.currentRepayed = card.new_balance <= 0;
                    card.dueDateInt = CalendarUtil.getDayOfMonth(card.payment_due_date);
                    card.billDateInt = CalendarUtil.getDayOfMonth(card.payment_cur_date);

                    // Runs one synchronous database query per card, so parsing a long list costs
                    // one lookup per entry.
                    List<Bill> billsDB = new BillDao(FrameApp.instance).queryByCardId(card.card_id_md5);
                    if (billsDB != null) {
                        int repayedTotal = 0;
                        for (Bill bill : billsDB) {
                            // Only bills whose comment is exactly "1" count, each adding the
                            // negation of its rmb_amount: amounts -5000 and -3000 give
                            // repayed_money 8000.
                            if (bill.comment != null && bill.comment.equals("1")) {
                                repayedTotal = repayedTotal - bill.rmb_amount;
                            }
                        }
                        card.repayed_money = repayedTotal;
                    }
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

    private void updatePaymentDueDate() {
    }

    /**
     * 123456 formats as "1234.56"; the #.## pattern drops trailing zeros, so 10000 gives "100".
     */
    public String getBalance() {
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(new_balance / 100d);
    }

    public String getCreditLimit() {
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(credit_limit / 100d);
    }

    /**
     * Checks run in a fixed order: missing bill first, then after the due date, then before it;
     * the result depends on the wall clock, so repeated calls can differ.
     */
    public BillState getBillState() {
        updatePaymentDueDate();
        long curTime = System.currentTimeMillis();

        // If now is more than one month and one day past payment_cur_date, the card counts as
        // lacking a new bill before any balance check.
        long lackTime = CalendarUtil.addMonthsAndDays(payment_cur_date, 1, 1);
        if (curTime > lackTime) {
            return BillState.LACK_BILL;
        }

        // The due date gets one day of grace before the past-due branch applies.
        long repaymentDue = CalendarUtil.addMonthsAndDays(payment_due_date, 0, 1);
        Logger.info("------this.card_no-------" + this.card_no);
        Logger.info("-------curTime------" + curTime);
        Logger.info("------repaymentDate-------" + repaymentDue);

        // Past the due date, full repayment means waiting for the next bill. With new_balance
        // 50000 the threshold is 5000 (integer division), so repaying 3000 gives REPAYING and
        // repaying 20000 gives NOT_PAY_OFF.
        if (curTime > repaymentDue) {
            if (repayed_money >= new_balance) {
                return BillState.WAIT_BILL;
            }
            if (repayed_money < new_balance / 10) {
                return BillState.REPAYING;
            }
            return BillState.NOT_PAY_OFF;
        }
        // Before the due date the same thresholds apply, but full repayment yields REPAYED; a zero
        // or negative balance with repayed_money 0 also lands here as REPAYED.
        if (repayed_money >= new_balance) {
            return BillState.REPAYED;
        }
        if (repayed_money < new_balance / 10) {
            return BillState.REPAYING;
        }
        return BillState.NOT_PAY_OFF;
    }

    /**
     * distance is the day count between the due day placed in the current month and today, moved
     * one month on when it comes out negative.
     */
    public DueDateStruct getDueDateStruct() {
        long curTime = System.currentTimeMillis();

        updatePaymentDueDate();

        Date dueDate, curDate;
        dueDate = new Date(payment_due_date);
        curDate = new Date(curTime);

        DueDateStruct out = new DueDateStruct();
        int year = CalendarUtil.getYear(curTime);
        int month = CalendarUtil.getMonth(curTime) - 1;
        Date nextDueDate = CalendarUtil.addClampedMonths(dueDate, year, month);
        out.distance = CalendarUtil.daysBetween(nextDueDate, curDate);
        // The second shift starts from nextDueDate and raises only month; year keeps the value
        // read from the current time.
        if (out.distance < 0) {
            // 本月还款日已过，顺延到下个月
            month++;
            nextDueDate = CalendarUtil.addClampedMonths(nextDueDate, year, month);
            out.distance = CalendarUtil.daysBetween(nextDueDate, curDate);
        }
        // Gives a two-digit month and day with Chinese month and day suffixes, using the default
        // locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        out.dueDateStr = dateFormat.format(nextDueDate);
        out.dueDate = nextDueDate.getTime();
        return out;
    }

    /**
     * Result holder: distance in days, dueDateStr for display, and dueDate in epoch milliseconds.
     */
    public static class DueDateStruct {
        public int distance;
        public String dueDateStr;
        public long dueDate;
    }

}
