/*
 * Click handler for the update button on one row of the account list. It builds an Account_Update
 * statistics event tagged with the email name, and when the network is up it tracks the event and
 * starts a new import for just that account.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.NetworkUtil;

import java.util.ArrayList;

class AccountUpdateClickListener implements android.view.View.OnClickListener {
    final AcountManageActivity.AccountManageAdapter adapter;
    final Email email;

    AccountUpdateClickListener(AcountManageActivity.AccountManageAdapter accountmanageadapter, Email email1) {
        adapter = accountmanageadapter;
        email = email1;
    }

    public void onClick(View view) {
        StatEvent statevent = new StatEvent("Account_Update");
        statevent.putString("emailName", email.name);
        if (!NetworkUtil.isNetworkAvailable()) {
            // When offline, the tap only shows a network-error toast; the event built above is not
            // tracked.
            DisplayUtil.showToastById(R.string.network_error);
        } else {
            StatEventData.statTrack(statevent);
            // startImport takes a list, so the single account is wrapped in a one-element list.
            ArrayList arraylist = new ArrayList();
            arraylist.add(email);
            AcountManageActivity.startImport(adapter.owner,
                    adapter.context2, arraylist);
        }
    }
}
