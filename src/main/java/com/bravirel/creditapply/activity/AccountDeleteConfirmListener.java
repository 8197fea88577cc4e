/*
 * Click handler that confirms deleting one imported email account. It deletes the account through
 * the activity's importer, removes it from the list behind the adapter, refreshes the list, closes
 * the dialog, marks the activity result as OK and records a statistics event.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.domain.StatEventData;

class AccountDeleteConfirmListener implements android.view.View.OnClickListener {
    final AcountManageActivity adapter;
    final Email email;

    AccountDeleteConfirmListener(AcountManageActivity acountmanageactivity, Email email1)
     {
        super();
        adapter = acountmanageactivity;
        email = email1;
    }

    public void onClick(View view) {
        adapter.importer.deleteEmail(email.name);
        adapter.emails.remove(email);
        adapter.accountAdapter.notifyDataSetChanged();
        if(adapter.dialog != null && adapter.dialog.isShowing())
            adapter.dialog.cancel();
        // Once the last account is gone, both stored import flags are reset to false.
        if(adapter.emails.size() == 0)
        {
            SharedPrefs.setBoolean("is_email_imported", Boolean.valueOf(false));
            SharedPrefs.setBoolean("nobilldatas", Boolean.valueOf(false));
        }
        adapter.setResult(-1);
        StatEventData.statTrack("Account_Delete_Confirm");
    }
}
