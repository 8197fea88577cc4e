/*
 * Keeps the activity's email list in step with data delivered by message: a message with what 0
 * carries a List of Email, whose contents replace activity.emails. The adapter is built on the
 * first delivery and only notified on later ones. A null list and any other what value are
 * ignored.
 */
package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.domain.Email;

import java.util.List;

class AccountManageHandler extends Handler{
    final AcountManageActivity activity;
    AccountManageHandler(AcountManageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message m) {
        switch (m.what) {
            case 0:
            {
                List<Email> tmp = (List<Email>) m.obj;
                if(tmp!=null) {
                    // Clearing and refilling the same list keeps the reference the adapter already
                    // holds, so notifyDataSetChanged sees the new rows.
                    activity.emails.clear();
                    activity.emails.addAll(tmp);
                    if(activity.accountAdapter== null) {
                        activity.accountAdapter = activity.new AccountManageAdapter(activity, activity.emails);
                        activity.accountList.setAdapter(activity.accountAdapter);
                    } else {
                        activity.accountAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    }
}
