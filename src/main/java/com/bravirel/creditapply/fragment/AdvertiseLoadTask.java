package com.bravirel.creditapply.fragment;

import com.bravirel.creditapply.http.ApiRequest;

/**
 * Requests the banner list. The result reaches the owner's handler through AdvertiseCallback.
 */
class AdvertiseLoadTask implements Runnable {

    final IndexFragment owner;

    AdvertiseLoadTask(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ApiRequest.getJson("2/active_list.json", null, new AdvertiseCallback(this));
    }
}
