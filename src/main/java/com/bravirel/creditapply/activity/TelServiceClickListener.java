/*
 * Handles a tap on a phone service row. It logs the entry and records a Service_type statistics
 * event with the bank name and the service title. It then hands the service's number to
 * IntentUtil.dial.
 */
package com.bravirel.creditapply.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.domain.TelService;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.util.IntentUtil;

/**
 * 电话服务点击监听 
 *
 * 
 */
class TelServiceClickListener implements AdapterView.OnItemClickListener {
    final BankServiceDesActivity activity;

    TelServiceClickListener(BankServiceDesActivity bankServiceDesActivity) {
        this.activity = bankServiceDesActivity;
    }

    @Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		final TelService tel = (TelService)arg0.getItemAtPosition(position);
		Logger.info("--telService----" + tel);
		// A null item is only logged; no event is recorded and nothing is dialled.
		if(tel!=null){
			 StatEvent	 event=new StatEvent(StatEventData.Service_type);
			 event.addParam(StatEventData.Service_bank_name,activity.bankName);
			 event.addParam(StatEventData.Service_type_name,tel.getTitle());
		     StatEventData.statTrack(event);
			 IntentUtil.dial(activity, tel.getTo());
		}
	}

}
