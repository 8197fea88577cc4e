package com.bravirel.creditapply.util;

/**
 * Text checks and the web page address fix-up.
 */
public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** Trims the address and gives it http:// when it names no scheme. */
    public static String formatUrl(String url) {
        if (url == null) {
            return null;
        }
        url = url.trim();
        if (url.length() > 0 && !url.contains("://") && !url.startsWith("javascript:")) {
            url = "http://" + url;
        }
        return url;
    }
}
