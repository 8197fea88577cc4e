/*
 * Touch listener that passes every touch event to the focus pager's callback and returns false, so
 * the pager still handles the gesture itself.
 */
package com.bravirel.creditapply.widgets;

import android.view.MotionEvent;
import android.view.View;

class CDFocusTouchListener implements View.OnTouchListener {
    final CDFocusPager pager;

    CDFocusTouchListener(CDFocusPager cDFocusPager) {
        this.pager = cDFocusPager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.pager.callback != null) {
            this.pager.callback.onTouch(event);
        }
        return false;
    }
}
