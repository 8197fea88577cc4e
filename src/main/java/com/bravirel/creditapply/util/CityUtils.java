package com.bravirel.creditapply.util;

import com.bravirel.creditapply.domain.City;
import com.bravirel.creditapply.state.AppState;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * City names as the location client and the city list give them.
 */
public class CityUtils {

    /** The located name without its 市 suffix, so it matches the city list's names. */
    public static String stripCitySuffix(String name) {
        if (name != null && name.endsWith("市")) {
            return name.substring(0, name.length() - 1);
        }
        return name;
    }

    /** Sorts AppState.cities by name in Chinese (pinyin) order. */
    public static void sortCities() {
        if (AppState.cities == null) {
            return;
        }
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(AppState.cities, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                return collator.compare(String.valueOf(a.getName()), String.valueOf(b.getName()));
            }
        });
    }
}
