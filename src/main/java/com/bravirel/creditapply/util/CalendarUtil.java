package com.bravirel.creditapply.util;

import android.content.Context;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.database.BankTable;
import com.bravirel.creditapply.domain.BankDb;

import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic for bills, in the device's time zone.
 */
public class CalendarUtil {

    public static long secondsToMillis(long seconds) {
        return seconds * 1000;
    }

    public static int getYear(long millis) {
        return calendar(millis).get(Calendar.YEAR);
    }

    /** The month of the year, 1 to 12. */
    public static int getMonth(long millis) {
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    public static long addMonthsAndDays(long millis, int months, int days) {
        Calendar cal = calendar(millis);
        cal.add(Calendar.MONTH, months);
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal.getTimeInMillis();
    }

    /**
     * The date's day and time of day in the given year and month (0-based; 12 is January of the
     * next year). A day past the month's end becomes its last day.
     */
    public static Date addClampedMonths(Date date, int year, int month) {
        Calendar cal = calendar(date.getTime());
        int day = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return cal.getTime();
    }

    /** Calendar days from the day of since to the day of date; negative when date is earlier. */
    public static int daysBetween(Date date, Date since) {
        return (int) Math.round((startOfDay(date.getTime()) - startOfDay(since.getTime())) / 86400000.0);
    }

    /** Moves the calendar to the first day of its month, at midnight. */
    public static void setFirstDayOfMonth(Calendar cal) {
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /** The bundled icon that bank.db names for the bank, or the default bank icon. */
    public static int getBankIconResId(Context context, String bankId) {
        BankTable table = new BankTable(context);
        try {
            BankDb bank = table.getBank(Integer.parseInt(bankId));
            if (bank != null && bank.getLogo() != null) {
                int id = context.getResources().getIdentifier(bank.getLogo(), "drawable", context.getPackageName());
                if (id != 0) {
                    return id;
                }
            }
        } catch (NumberFormatException e) {
            // not a bank of bank.db
        } finally {
            table.close();
        }
        return R.drawable.icon_bank_default;
    }

    private static Calendar calendar(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal;
    }

    private static long startOfDay(long millis) {
        Calendar cal = calendar(millis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
}
