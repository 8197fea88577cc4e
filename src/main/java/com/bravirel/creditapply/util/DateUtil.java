package com.bravirel.creditapply.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The bill dates the server sends as text (yyyy-MM-dd) and the times shown to the user.
 */
public class DateUtil {

    /** Milliseconds of the date's midnight; 0 when the text is not a date. */
    public static long parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        } catch (NullPointerException e) {
            return 0;
        }
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
