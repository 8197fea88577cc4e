/*
 * Reacts to a record's check box changing. Unchecking writes apply_statue 1 to the record and to
 * its database row, calls setButtonVisible(position, false) and logs a stat event. While the
 * record's alert count is 0, it also shows a dialog whose positive and negative buttons go to
 * ApplyRecordAlertListener and ApplyRecordDeleteListener. Checking writes apply_statue 0 and calls
 * setButtonVisible(position, true) only if the record's apply progress is non-empty. The dialog
 * listeners reach adapter, record and position through this object.
 */
package com.bravirel.creditapply.adapter;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import com.bravirel.creditapply.database.CreditCardAppliedDao;
import com.bravirel.creditapply.domain.ApplyRecord;
import com.bravirel.creditapply.domain.StatEventData;

import java.util.HashMap;

class ApplyRecordCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ApplyRecordAdapter adapter;
	final ApplyRecord record;
	final int position;

	ApplyRecordCheckListener(ApplyRecordAdapter applyRecordAdapter,
			ApplyRecord applyRecord, int position) {
		this.adapter = applyRecordAdapter;
		this.record = applyRecord;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			if (record != null) {
				record.setApply_statue(1);
				CreditCardAppliedDao dao = new CreditCardAppliedDao(
						adapter.context);
				HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
				hashMap.put("apply_statue", 1);
				dao.update(hashMap, record.getIndexId());
				adapter.setButtonVisible(position, false);
			}

			StatEventData.statTrack("record_officia_change");
			// ApplyRecordAlertListener sets the count to 1, so once the positive button is chosen
			// the dialog stops appearing for this record.
			if (record.getAlertShowCount() == 0) {
				new AlertDialog.Builder(adapter.context)
						.setMessage(
								String.format(
										adapter.context.getResources()
												.getString(2131361985),
										record.getCard_name()))
						.setPositiveButton("先留着",
								new ApplyRecordAlertListener(this))
						.setNegativeButton("删除",
								new ApplyRecordDeleteListener(this)).create()
						.show();
			}
		} else {
			if (record != null) {
				record.setApply_statue(0);
				CreditCardAppliedDao dao = new CreditCardAppliedDao(
						adapter.context);
				HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
				hashMap.put("apply_statue", 0);
				dao.update(hashMap, record.getIndexId());
			}
			if (record.getApply_progress() != null
					&& !"".equals(record.getApply_progress())) {// 激活“进度跟踪”按钮
				adapter.setButtonVisible(position, true);
			}
		}
	}
}
