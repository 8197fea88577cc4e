package com.bravirel.creditapply.util;

import android.app.Activity;

import com.bravirel.creditapply.state.AppState;

import java.util.ArrayList;

/**
 * Looks up the live activities that AppState.activities holds.
 */
public class ActivityUtil {

    /** The first live activity of exactly this class, or null. */
    public static Activity findActivity(Class<?> cls) {
        for (Activity activity : AppState.activities) {
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }

    /** Finishes every live activity of exactly this class. */
    public static void finishActivities(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(AppState.activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
