/*
 * Timer-thread tick that asks the advertise pager's handler to process message 1 on the handler's
 * own thread, and does nothing while that handler is null.
 */
package com.bravirel.creditapply.widgets;

import java.util.TimerTask;

class AdvertiseTimerTask extends TimerTask {
    final AdvertiseViewPager pager;

    AdvertiseTimerTask(AdvertiseViewPager advertiseViewPager) {
        this.pager = advertiseViewPager;
    }

    @Override
    public void run() {
        if (this.pager.handler != null) {
            this.pager.handler.sendEmptyMessage(1);
        }
    }
}
