/*
 * No-op ScrollOverTouchListener: every method returns false, so this listener consumes no
 * index-scroll or touch events and leaves handling to its caller.
 */
package com.bravirel.creditapply.widgets;

import android.view.MotionEvent;

class ScrollOverListenerAdapter implements ScrollOverTouchListener {
    final ScrollOverListViewHasHead scrollView;

    ScrollOverListenerAdapter(ScrollOverListViewHasHead scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onIndexScroll(int scrollState) {
        return false;
    }

    @Override
    public boolean onTouchDown(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchMove(MotionEvent ev, int index) {
        return false;
    }

    @Override
    public boolean onTouchUp(MotionEvent ev) {
        return false;
    }
}
