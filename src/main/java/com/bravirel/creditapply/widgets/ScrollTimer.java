/*
 * Wraps a java.util.Timer that repeatedly fires a ScrollTimerTask, which posts to the given
 * handler. Each call to startTask replaces any earlier task, so at most one task from this object
 * is scheduled at a time.
 */
package com.bravirel.creditapply.widgets;

import android.os.Handler;

import java.util.Timer;

class ScrollTimer {
    final ScrollViewContainer container;
    private Handler handler;
    private ScrollTimerTask task;
    private Timer timer;

    public ScrollTimer(ScrollViewContainer container, Handler handler) {
        this.container = container;
        this.handler = handler;
        this.timer = new Timer();
    }

    /**
     * Cancelling the Timer also ends its thread; the null fields let startTask build a new one
     * later.
     */
    public void cancelTask() {
        if (this.task != null) {
            this.task.cancel();
            this.task = null;
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so one discarded by cancelTask is recreated here.
     * The argument is used as the repeat period, and the first run happens immediately.
     */
    public void startTask(long delay) {
        if (this.task != null) {
            this.task.cancel();
            this.task = null;
        }
        this.task = new ScrollTimerTask(this, this.handler);
        if (this.timer == null) {
            this.timer = new Timer();
        }
        this.timer.schedule(this.task, 0, delay);
    }
}
