/*
 * Timer task that sends an empty message to the handler each time it runs, moving the work onto
 * that handler's thread.
 */
package com.bravirel.creditapply.widgets;

import android.os.Handler;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask {
    final ScrollTimer owner;
    private Handler handler;

    public ScrollTimerTask(ScrollTimer scrollTimer, Handler handler) {
        this.owner = scrollTimer;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.obtainMessage().sendToTarget();
    }
}
