package com.bravirel.creditapply.state;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.bravirel.creditapply.domain.ApplyRecord;
import com.bravirel.creditapply.domain.Bank;
import com.bravirel.creditapply.domain.BillCard;
import com.bravirel.creditapply.domain.City;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.domain.Qask;
import com.bravirel.creditapply.http.response.ActiveExtraResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * App-wide state shared by the screens, tasks and callbacks for the life of the process.
 */
public class AppState {

    /** The located city name, as the location client reports it. */
    public static String accessToken;

    public static BDLocation location;

    /** Every created activity until it is destroyed. */
    public static List<Activity> activities = new ArrayList<Activity>();

    public static String appKey;

    /** The APK channel read from the package; sent as the source parameter. */
    public static String environment;

    public static City currentCity;

    public static List<City> cities;

    public static List<Bank> banks;

    public static CreditCard currentCard;

    public static List<ApplyRecord> applyRecords;

    public static List<BillCard> billCards = new ArrayList<BillCard>();

    /** The apply-id list ("id,id,"), newest first. */
    public static StringBuffer logBuffer = new StringBuffer();

    /** The apply-id-key list, parallel to logBuffer. */
    public static StringBuffer errorBuffer = new StringBuffer();

    /** The screen that started the mailbox import. */
    public static String cardNumber;

    /** The rebate status and success URLs of activeExtra. */
    public static ActiveExtraResult httpClient;

    public static List<Qask> questions;

    public static Map<String, String> qaskCache;

    public static boolean enabled;

    public static boolean updateRequired;
}
