/*
 * Runnable that CheckSwitchButton posts on a tap, so performClick runs from the message queue
 * instead of inside onTouchEvent.
 */
package com.bravirel.creditapp.switchbutton;

final class ClickRunnable implements Runnable {
    final CheckSwitchButton button;

    ClickRunnable(CheckSwitchButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.performClick();
    }
}
