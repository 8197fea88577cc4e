package com.bravirel.creditapply.fragment;

import android.view.MotionEvent;

import com.bravirel.creditapply.domain.advertise.Active;
import com.bravirel.creditapply.widgets.CDFocusCallback;

/**
 * Banner callbacks: keep the page indicator in step, pause message 10 while touched, and open the
 * tapped ad.
 */
class BannerPageListener implements CDFocusCallback {

    final IndexFragment owner;

    BannerPageListener(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int index) {
        owner.indicator.setCurrentPage(index);
    }

    @Override
    public void onTouch(MotionEvent event) {
        // With one ad or none, touches are ignored.
        if (owner.advertise != null && owner.advertise.getActive() != null && owner.advertise.getActive().size() > 1) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press cancels any pending message 10. A release queues exactly one, 3 s later,
                // so repeated touches never stack them.
                owner.handler.removeMessages(10);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                owner.handler.removeMessages(10);
                owner.handler.sendEmptyMessageDelayed(10,
                        3000L);
            }
        }
    }

    @Override
    public void onItemClick(int index) {
        // A tap opens nothing unless there are at least two ads. index must lie within that list.
        if (owner.advertise != null && owner.advertise.getActive() != null && owner.advertise.getActive().size() > 1) {
            Active active = owner.advertise.getActive().get(index);
            owner.openWebPage(active.url, active.title);
        }
    }
}
