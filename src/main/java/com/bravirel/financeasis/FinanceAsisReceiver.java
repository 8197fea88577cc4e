/*
 * Reacts to package added and package removed broadcasts. For an added package it logs the name,
 * broadcasts a PKG_STATE_CHANGE intent and records the install with InstalledAppTracker. For a
 * removed package it only sends that same broadcast. In both cases the package name is taken from
 * the intent's data URI.
 */
package com.bravirel.financeasis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bravirel.financeasis.core.AsisLogger;
import com.bravirel.financeasis.core.InstalledAppTracker;

public class FinanceAsisReceiver extends BroadcastReceiver{
    private static final String TAG = FinanceAsisReceiver.class
            .getSimpleName();

    private void handleInstall(Context context, Intent intent) {
        Uri uri = intent.getData();
        // The data URI has the form package:<name>, so its scheme-specific part is the bare
        // package name.
        String pkgName = uri.getSchemeSpecificPart();

        AsisLogger.debug(TAG, "installCompletedHandle, pkgName:"
                + pkgName);

        // 状态变更广播
        sendStateChanged(context, pkgName, 0);

        // 记录安装完成的应用
        InstalledAppTracker.getInstance(context)
                .onInstalled(pkgName);
    }

    private void sendStateChanged(Context context, String pkgName, int res) {
        Intent intent = new Intent(
                "com.bravirel.financeasis.action.PKG_STATE_CHANGE");
        // The broadcast carries only the action string, so receivers must look up any details
        // themselves.
        context.sendBroadcast(intent);

    }

    public void onReceive(Context context, Intent intent) {

        AsisLogger.debug(TAG, "ExternalReceiver, onReceive, action:"
                + intent.getAction());

        // Any action other than these two is logged and then ignored.
        if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
            handleInstall(context, intent);
        } else if ("android.intent.action.PACKAGE_REMOVED".equals(intent
                .getAction())) {
            Uri uri = intent.getData();
            String pkgName = uri.getSchemeSpecificPart();
            sendStateChanged(context, pkgName, 4);
        }
    }
}
