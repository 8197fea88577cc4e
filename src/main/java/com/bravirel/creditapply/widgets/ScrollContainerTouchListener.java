/*
 * Touch listener on the container's lower scroll view. It enables pulling back to the upper view
 * only while that view is scrolled to its top and the container is in state 1.
 */
package com.bravirel.creditapply.widgets;

import android.view.MotionEvent;
import android.view.View;

class ScrollContainerTouchListener implements View.OnTouchListener {
    final ScrollViewContainer container;

    ScrollContainerTouchListener(ScrollViewContainer container) {
        this.container = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getScrollY() > 0 || this.container.currentState != 1) {
            this.container.bottomEnabled = false;
        } else {
            this.container.bottomEnabled = true;
        }
        // Returning false lets the scroll view handle the touch as usual.
        return false;
    }
}
