/*
 * Page-change listener for ThemeStyleCardActivity's pager. When a page is selected, it records a
 * card_attitude event with the name of the property at that position.
 */
package com.bravirel.creditapply.activity;

import android.support.v4.view.ViewPager;

import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

class ThemeStylePageChangeListener implements ViewPager.OnPageChangeListener {
    final ThemeStyleCardActivity activity;

    ThemeStylePageChangeListener(ThemeStyleCardActivity themestylecardactivity) {
        activity = themestylecardactivity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {
        // A null properties list, or a position at or beyond its size, is skipped so get(i) stays
        // in range.
        if (activity.properties != null
                && i < activity.properties.size()) {
            StatEvent statevent = new StatEvent("card_attitude");
            statevent.putString("AttitudeName",
                    activity.properties.get(i).name);
            StatEventData.statTrack(statevent);
            return;
        }
    }
}
