/*
 * Carries a target state so that CheckSwitchButton can call setChecked 10 ms after its animation
 * reaches an end, outside the animation step.
 */
package com.bravirel.creditapp.switchbutton;

class DelayedSetChecked implements Runnable {
    final CheckSwitchButton button;
    final boolean checked;

    DelayedSetChecked(CheckSwitchButton button, boolean checked) {
        this.button = button;
        this.checked = checked;
    }

    @Override
    public void run() {
        button.setChecked(checked);
    }
}
