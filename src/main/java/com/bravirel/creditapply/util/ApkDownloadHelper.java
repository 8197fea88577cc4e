package com.bravirel.creditapply.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.bravirel.creditapply.domain.AppGuide;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.widgets.TipDialog;

/**
 * The partner app that 5/start.json advertises: its start page, its guide dialog and the download
 * of its APK from apk_download_url.
 */
public class ApkDownloadHelper {

    private static final String PACKAGE = "com.bravirel.app";

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The start page shows while the server asks for it and the app is not installed. */
    public static boolean shouldShowStartPage(Context context) {
        return AppGuide.YES(SharedPrefs.getString2("start_page")) && !isPackageInstalled(context, PACKAGE);
    }

    /**
     * Shows the guide dialog, with guide_page_text as its title, when the server asks for it and
     * the app is not installed. True when the dialog was shown.
     */
    public static boolean showGuideDialog(Activity activity) {
        if (!AppGuide.YES(SharedPrefs.getString2("guide_page")) || isPackageInstalled(activity, PACKAGE)) {
            return false;
        }
        TipDialog dialog = new TipDialog(activity);
        dialog.setTitle(SharedPrefs.getString2("guide_page_text"));
        dialog.show();
        return true;
    }

    /** The user chose the app: opens it when installed, else downloads it. */
    public static void openOrDownloadApp(Context context) {
        SharedPrefs.setBoolean("user_clicked", true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        } else {
            startApkDownload(context, true);
        }
    }

    /**
     * Queues the APK with the system download manager and records its id in apk_download_id. A
     * download the user asked for shows its progress; a background one notifies only when done.
     */
    public static void startApkDownload(Context context, boolean userAsked) {
        String url = SharedPrefs.getString2("apk_download_url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(userAsked ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        SharedPrefs.setLong("apk_download_id", manager.enqueue(request));
    }
}
