/*
 * Handles a tap on a bank in the failure screen's list. It records a stat event with the bank id,
 * closes the card-detail, question and card-selection activities, then opens a new card-selection
 * screen for that bank and finishes the failure screen.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.domain.Bank;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.util.ActivityUtil;

class FailureBankClickListener implements AdapterView.OnItemClickListener {

	final FailureActivity activity;
	
	FailureBankClickListener(FailureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bank bank = (Bank) parent.getItemAtPosition(position);
		// If the adapter returns null at this position, the tap does nothing.
		if (bank != null) {
			// 记录用户点击
			StatEvent se = new StatEvent(StatEventData.Apply_fail_bank);
			se.putString(StatEventData.Apply_fail_bank_id, bank.getId());
			StatEventData.statTrack(se);
			
			Intent intent = new Intent(activity,
					SelectCreditActivity.class);
			intent.putExtra("bank_id", bank.getId());
			intent.putExtra("bank_name", bank.getName());
			
			// These calls run before startActivity, so earlier screens of the apply flow are asked
			// to close before the new card-selection screen launches.
			ActivityUtil.finishActivities(CreditCardDesActivity.class);
			ActivityUtil.finishActivities(QaskOneActivity.class);
			ActivityUtil.finishActivities(QaskTwoActivity.class);
			ActivityUtil.finishActivities(QaskThreeActivity.class);
			ActivityUtil.finishActivities(SelectCreditActivity.class);
			
			activity.startActivity(intent);
			activity.finish();
		}
	}
	
}
