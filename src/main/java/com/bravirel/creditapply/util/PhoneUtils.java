package com.bravirel.creditapply.util;

import java.util.regex.Pattern;

/**
 * Checks of the numbers that users type.
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /** An 11-digit mainland mobile number. */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
