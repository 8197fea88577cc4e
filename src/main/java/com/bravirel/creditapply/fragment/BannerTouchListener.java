package com.bravirel.creditapply.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Does the same pause and resume of message 10 as BannerPageListener, but for a plain View touch.
 */
class BannerTouchListener implements View.OnTouchListener {

    final IndexFragment owner;

    BannerTouchListener(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (owner.advertise != null && owner.advertise.getActive() != null && owner.advertise.getActive().size() > 1) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                owner.handler.removeMessages(10);
            } else if(event.getAction() == MotionEvent.ACTION_UP) {
                owner.handler.removeMessages(10);
                owner.handler.sendEmptyMessageDelayed(10,
                        3000L);
            }
        }
        // Does not consume the event, so the view still handles its own scrolling and clicks.
        return false;
    }
}
