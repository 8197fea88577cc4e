/*
 * Keeps the focus pager's position fields in step with page changes and reports the selected image
 * index to its callback.
 */
package com.bravirel.creditapply.widgets;

import android.support.v4.view.ViewPager;

class CDFocusPageListener implements ViewPager.OnPageChangeListener {
    final CDFocusPager pager;

    CDFocusPageListener(CDFocusPager cDFocusPager) {
        this.pager = cDFocusPager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.pager.currentPosition = position;
        // The adapter's page count is effectively unbounded, so the raw position is folded onto
        // the image array; with 4 images, position 9 gives index 1. The image array must not be
        // empty.
        this.pager.realPosition = position % this.pager.imageViews.length;
        if (this.pager.callback != null) {
            this.pager.callback.onItemSelected(this.pager.realPosition);
        }
    }
}
