/*
 * Picks an HTTP proxy for the current connection, where null means connect directly. Only an
 * active mobile network can give a proxy: resolveProxy first maps the network's extra info through
 * getApnProxy, and only when that gives nothing does it read the preferred APN row from the
 * telephony content provider. Both helpers look up the active network through ConnectivityManager.
 */
package com.bravirel.creditapply.stat;

import com.bravirel.creditapply.log.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.net.InetSocketAddress;

@SuppressLint("DefaultLocale")
class HostResolver {

    public static InetSocketAddress resolveProxy(Context context) {
        if (context == null) return null;

        if (!isMobileNetwork(context)) {
            return null;
        }

        // A port 9999 entry comes from the first name group in getApnProxy and is turned into null
        // here, so the content provider is not read; e.g. extra info "3GNET" gives null, while
        // "cmwap" gives its port 80 entry.
        InetSocketAddress proxyAddress = getApnProxy(context);
        if (null != proxyAddress) {
            if (proxyAddress.getPort() == 9999)
                proxyAddress = null;
            return proxyAddress;
        }

        Uri preRef = Uri.parse("content://telephony/carriers/preferapn");
        Cursor cursor = null;
        try {
            // A failed query is only logged; cursor stays null and the method returns the null
            // left from getApnProxy.
            cursor = context.getContentResolver().query(preRef, null, null, null, null);
        } catch (Exception e) {
            Logger.logException(e);
        }
        String proxyHost = null;
        if (cursor != null) {
            try {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    // Rows missing any of the three columns are skipped instead of failing the
                    // lookup.
                    if (cursor.getColumnIndex("current") < 0
                            || cursor.getColumnIndex("proxy") < 0
                            || cursor.getColumnIndex("port") < 0) {
                        continue;
                    }
                    int current = cursor.getInt(cursor.getColumnIndex("current"));
                    // Only the first row marked current is used; a null port falls back to 80, and
                    // a null or empty host means no proxy.
                    if (current == 1) {
                        if (!cursor.isNull(cursor.getColumnIndex("proxy"))) {
                            proxyHost = cursor.getString(cursor.getColumnIndex("proxy"));
                        }
                        int proxyPort = 80;
                        if (!cursor.isNull(cursor.getColumnIndex("port"))) {
                            proxyPort = cursor.getInt(cursor.getColumnIndex("port"));
                        }
                        if (!TextUtils.isEmpty(proxyHost)) {
                            proxyAddress = new InetSocketAddress(proxyHost, proxyPort);
                        } else {
                            proxyAddress = null;
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                // Any error while reading rows discards a partly built address and returns null.
                proxyAddress = null;
                Logger.logException(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return proxyAddress;
    }

    /**
     * Names are matched case-insensitively; a null name or one in none of the lists yields null,
     * leaving resolveProxy to try the content provider.
     */
    private static InetSocketAddress getApnProxy(Context context) {
        InetSocketAddress proxyAddress = null;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null
                && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = info.getExtraInfo();
            if ("cmnet".equalsIgnoreCase(extraInfo) || "3gnet".equalsIgnoreCase(extraInfo) ||
                    "uninet".equalsIgnoreCase(extraInfo) || "ctnet".equalsIgnoreCase(extraInfo)) {
                // createUnresolved does no DNS lookup; within this class a port 9999 result is
                // always turned into null by resolveProxy.
                proxyAddress = InetSocketAddress.createUnresolved("127.0.0.1", 9999);
            } else if ("3gwap".equalsIgnoreCase(extraInfo)) {
                proxyAddress = InetSocketAddress.createUnresolved("10.0.0.172", 80);
            } else if ("cmwap".equalsIgnoreCase(extraInfo)) {
                proxyAddress = InetSocketAddress.createUnresolved("10.0.0.172", 80);
            } else if ("uniwap".equalsIgnoreCase(extraInfo)) {
                proxyAddress = InetSocketAddress.createUnresolved("10.0.0.172", 80);
            } else if ("ctwap".equalsIgnoreCase(extraInfo)) {
                proxyAddress = InetSocketAddress.createUnresolved("10.0.0.200", 80);
            }
        }

        return proxyAddress;
    }

    private static boolean isMobileNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null
                && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }
}
