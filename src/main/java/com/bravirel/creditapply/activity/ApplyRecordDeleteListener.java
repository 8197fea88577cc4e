/*
 * Confirms the delete choice from the long-press dialog. It removes the card from the local
 * database and then removes the entry at the same index from both the activity's list and the
 * shared AppState list. It then refreshes the adapter and logs a stat event.
 */
package com.bravirel.creditapply.activity;

import android.content.DialogInterface;

import com.bravirel.creditapply.database.CreditCardAppliedDao;
import com.bravirel.creditapply.domain.ApplyRecord;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.state.AppState;

class ApplyRecordDeleteListener implements DialogInterface.OnClickListener {
    final ApplyRecordLongClickListener parent;
    final ApplyRecord record;
    final int position;

    ApplyRecordDeleteListener(ApplyRecordLongClickListener applyRecordLongClickListener, ApplyRecord temp, int position2) {
        this.parent = applyRecordLongClickListener;
        this.record = temp;
        this.position = position2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CreditCardAppliedDao dao = new CreditCardAppliedDao(parent.activity.getApplicationContext());
        // The database row is matched by card name rather than by record id.
        dao.deleteByName(record.getCard_name());
        // Both lists are removed at the same position, which assumes they hold the same records in
        // the same order.
        parent.activity.applyRecords.remove(position);
        AppState.applyRecords.remove(position);
        parent.activity.adapter.notifyDataSetChanged();
        StatEventData.statTrack("record_officia_delete");
    }
}
