package com.bravirel.creditapply.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The device id sent with every API call.
 */
public class DeviceIdUtil {

    /** The IMEI, else the Android id, else "". */
    public static String getDeviceId2(Context context) {
        String id = null;
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // no phone state permission
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }
}
