/*
 * Records the upper scroll view's offset and enables pulling through to the lower view only when
 * the upper view is scrolled to its bottom and the container is in state 0.
 */
package com.bravirel.creditapply.widgets;

import android.widget.ScrollView;

class ScrollViewContainerScrollListener implements ScrollViewListener {
    final ScrollViewContainer container;

    ScrollViewContainerScrollListener(ScrollViewContainer container) {
        this.container = container;
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        this.container.pendingTarget = scrollView.getScrollY();
        // The bottom is reached when scrollY is at least the child height minus the view height: a
        // 2000-pixel child in an 800-pixel view needs a scrollY of at least 1200.
        if (this.container.pendingTarget >= scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight() && this.container.currentState == 0) {
            this.container.topEnabled = true;
        } else {
            this.container.topEnabled = false;
        }
    }
}
