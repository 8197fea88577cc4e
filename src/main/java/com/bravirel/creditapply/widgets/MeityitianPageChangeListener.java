/*
 * Tracks the drag direction on a pager and reports edge flags and page selections to its
 * MeityitianPagerListener. While the user drags, onPageScrolled compares each pixel offset with
 * the previous one to set atStartEdge or atEndEdge. When the pager starts settling,
 * onPageScrollStateChanged passes both flags to the listener and clears them.
 */
package com.bravirel.creditapply.widgets;

import android.support.v4.view.ViewPager;

class MeityitianPageChangeListener implements ViewPager.OnPageChangeListener {
    final MeityitianViewPager pager;

    MeityitianPageChangeListener(MeityitianViewPager meityitianViewPager) {
        this.pager = meityitianViewPager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is ViewPager's dragging state; any other state ends dragging.
        if (state == 1) {
            this.pager.dragging = true;
        } else {
            this.pager.dragging = false;
        }
        // State 2 is settling, which follows the finger lifting, so the flags reflect the last
        // movement of the drag.
        if (state == 2) {
            if (this.pager.pagerListener != null) {
                this.pager.pagerListener.onScrollEdge(this.pager.atStartEdge, this.pager.atEndEdge);
            }
            this.pager.atEndEdge = false;
            this.pager.atStartEdge = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
        if (this.pager.dragging) {
            // A shrinking offset sets atEndEdge, a growing one sets atStartEdge, and an equal one
            // clears both. For example, 120 pixels followed by 80 pixels sets atEndEdge.
            if (this.pager.lastOffsetPixels > offsetPixels) {
                this.pager.atEndEdge = true;
                this.pager.atStartEdge = false;
            } else if (this.pager.lastOffsetPixels < offsetPixels) {
                this.pager.atEndEdge = false;
                this.pager.atStartEdge = true;
            } else if (this.pager.lastOffsetPixels == offsetPixels) {
                this.pager.atEndEdge = false;
                this.pager.atStartEdge = false;
            }
        }
        // The offset is stored even when no drag is in progress, so the next drag's first
        // comparison starts from the current value.
        this.pager.lastOffsetPixels = offsetPixels;
    }

    @Override
    public void onPageSelected(int position) {
        if (this.pager.pagerListener != null) {
            this.pager.pagerListener.onPageSelected(position);
        }
    }
}
