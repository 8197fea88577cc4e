package com.bravirel.creditapply.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

/**
 * Screen metrics and toasts. init must run first (FrameApp does it); toasts may be shown from any
 * thread.
 */
public class DisplayUtil {

    private static DisplayUtil instance;

    private final Context context;
    private final DisplayMetrics metrics;

    private DisplayUtil(Context context) {
        this.context = context.getApplicationContext();
        this.metrics = context.getResources().getDisplayMetrics();
    }

    public static void init(Context context) {
        instance = new DisplayUtil(context);
    }

    public static DisplayUtil getInstance() {
        return instance;
    }

    public int dpToPx(float dp) {
        return (int) (dp * metrics.density + 0.5f);
    }

    public int getWidthPixels() {
        return metrics.widthPixels;
    }

    public int getHeightPixels() {
        return metrics.heightPixels;
    }

    public static void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(instance.context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToastById(int resId) {
        showToast(instance.context.getString(resId));
    }
}
