/*
 * Negative-button handler for the dialog ApplyRecordCheckListener shows. It deletes the record's
 * rows by card name and removes the entry at the captured position from both the adapter's items
 * and AppState.applyRecords, then refreshes the list.
 */
package com.bravirel.creditapply.adapter;

import android.content.DialogInterface;

import com.bravirel.creditapply.database.CreditCardAppliedDao;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.state.AppState;

class ApplyRecordDeleteListener implements DialogInterface.OnClickListener {

	final ApplyRecordCheckListener parent;

	ApplyRecordDeleteListener(ApplyRecordCheckListener applyrecordCheckListener) {
		this.parent = applyrecordCheckListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CreditCardAppliedDao dao = new CreditCardAppliedDao(
				parent.adapter.context);
		dao.deleteByCardName(parent.record.getCard_name());
		parent.adapter.items.remove(parent.position);
		AppState.applyRecords.remove(parent.position);
		// Notify only after both removals, so the list redraws from the shortened items.
		parent.adapter.notifyDataSetChanged();
		StatEventData.statTrack("record_officia_delete");// 删除
	}
}
