/*
 * Positive-button handler for the dialog ApplyRecordCheckListener shows on unchecking a record: it
 * writes alert_show_count 1 for the record's database row, sets the same value on the record, and
 * logs a stat event.
 */
package com.bravirel.creditapply.adapter;

import android.content.DialogInterface;

import com.bravirel.creditapply.database.CreditCardAppliedDao;
import com.bravirel.creditapply.domain.StatEventData;

import java.util.HashMap;

class ApplyRecordAlertListener implements DialogInterface.OnClickListener {

	final ApplyRecordCheckListener parent;

	ApplyRecordAlertListener(ApplyRecordCheckListener applyRecordCheckListener) {
		this.parent = applyRecordCheckListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (parent.record != null) {
			CreditCardAppliedDao dao = new CreditCardAppliedDao(
					parent.adapter.context);
			HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
			hashMap.put("alert_show_count", 1);
			dao.update(hashMap, parent.record.getIndexId());
			// Setting the count in memory as well makes the check listener's alertShowCount == 0
			// test fail at once, without reloading the record.
			parent.record.setAlertShowCount(1);
		}
		StatEventData.statTrack("record_officia_change2");// 先留着
	}
}
