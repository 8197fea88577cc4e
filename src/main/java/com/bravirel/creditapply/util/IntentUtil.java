package com.bravirel.creditapply.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.bravirel.creditapply.domain.NetworkOperator;

/**
 * Hands phone calls, text messages and shares to the system's apps.
 */
public class IntentUtil {

    /** Opens the dialer with the number filled in. */
    public static void dial(Context context, String number) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /** Opens the messaging app with the recipient and the text filled in. */
    public static void sendSms(Context context, String to, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + to));
        intent.putExtra("sms_body", body);
        start(context, intent);
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(intent, null));
    }

    /** The SIM's operator by its MCC+MNC, or null when it is none of the three. */
    public static NetworkOperator getNetworkOperator(Context context) {
        String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        if (op == null) {
            return null;
        }
        if (op.equals("46000") || op.equals("46002") || op.equals("46004") || op.equals("46007") || op.equals("46008")) {
            return NetworkOperator.CHINA_MOBILE;
        }
        if (op.equals("46001") || op.equals("46006") || op.equals("46009")) {
            return NetworkOperator.CHINA_UNICOM;
        }
        if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
            return NetworkOperator.CHINA_TELECOM;
        }
        return null;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
