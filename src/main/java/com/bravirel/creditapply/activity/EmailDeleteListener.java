/*
 * Handles an account row's delete button. It logs an "Account_Delete" stat with the email name,
 * then asks the adapter's owning activity to show its delete dialog.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

/**
 * 账户的删除按钮点击监听器
 *
 */
class EmailDeleteListener implements View.OnClickListener {
    final Email email;
    final AcountManageActivity.AccountManageAdapter adapter;

    EmailDeleteListener(AcountManageActivity.AccountManageAdapter adapter, Email email) {
        this.adapter = adapter;
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        // The stat is logged on every tap, before any confirmation, so it counts requests rather
        // than completed deletes.
        StatEvent event = new StatEvent("Account_Delete");
        event.putString("emailName", email.name);
        StatEventData.statTrack(event);

        // The delete itself is left to the activity's dialog.
        adapter.owner.showDeleteDialog(email);
    }
}
