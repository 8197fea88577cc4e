/*
 * Drives a CheckSwitchButton animation: each run takes one step and re-queues itself through
 * AnimationScheduler until the button's animating flag is cleared.
 */
package com.bravirel.creditapp.switchbutton;

final class DragAnimator implements Runnable {
    final CheckSwitchButton button;

    DragAnimator(CheckSwitchButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        if (button.animating) {
            button.stepAnimation();
            AnimationScheduler.post(this);
        }
    }
}
