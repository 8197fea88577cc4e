/*
 * Handles a tap in BankServiceActicity's bank list. It records a Service_bank statistics event
 * with the bank's name and opens BankServiceDesActivity for that bank. A null item does nothing.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.domain.BankDb;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

/**
 * 银行列表项点击监听 
 *
 * 
 */
class BankItemClickListener implements AdapterView.OnItemClickListener {
    final BankServiceActicity activity;

    BankItemClickListener(BankServiceActicity bankServiceActicity) {
        this.activity = bankServiceActicity;
    }

    @Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		final BankDb bank = (BankDb)arg0.getItemAtPosition(position);

        if(bank!=null){
            StatEvent	 event=new StatEvent(StatEventData.Service_bank);
            event.addParam(StatEventData.Service_bank_name,bank.getBank_name());
            StatEventData.statTrack(event);

			Intent intent = new Intent(activity,BankServiceDesActivity.class);
			
			// The bank id is converted to a string before going into the intent, so the receiving
			// screen has to read it as a string extra.
			intent.putExtra("bank_id", String.valueOf(bank.getBank_id()));
			intent.putExtra("bank_name", bank.getBank_name());
			activity.startActivity(intent);
		}
	}

}
