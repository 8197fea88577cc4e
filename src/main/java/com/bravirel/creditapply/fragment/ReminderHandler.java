package com.bravirel.creditapply.fragment;

import android.os.Handler;
import android.os.Message;

class ReminderHandler extends Handler {

    final IndexFragment owner;

    ReminderHandler(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message, whatever its what, shows a new reminder dialog.
        new RebateReminderDialog(owner, owner.getActivity()).show();
    }
}
