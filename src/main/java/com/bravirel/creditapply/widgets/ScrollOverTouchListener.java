/*
 * Hooks for index scrolls and for touch down, move and up events; each returns a boolean result to
 * its caller.
 */
package com.bravirel.creditapply.widgets;

import android.view.MotionEvent;

public interface ScrollOverTouchListener {
    boolean onIndexScroll(int scrollState);
    boolean onTouchDown(MotionEvent motionEvent);
    boolean onTouchMove(MotionEvent motionEvent, int index);
    boolean onTouchUp(MotionEvent motionEvent);
}
