/*
 * Handles a tap on an SMS service row. It logs the entry and records a Service_type statistics
 * event with the bank name and service title. It then opens an SMS to the service's number with
 * its message text.
 */
package com.bravirel.creditapply.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.domain.SMSService.SMSIspService;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.util.IntentUtil;

/**
 * 短信服务点击监听 
 *
 * 
 */
class SmsServiceClickListener implements AdapterView.OnItemClickListener {
    final BankServiceDesActivity activity;

    SmsServiceClickListener(BankServiceDesActivity bankServiceDesActivity) {
        this.activity = bankServiceDesActivity;
    }

    @Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		SMSIspService service = (SMSIspService)arg0.getItemAtPosition(position);
		Logger.info("--service----" + service);
		// A null item is only logged, and no event or SMS follows.
		if(service!=null){
			StatEvent	 event=new StatEvent(StatEventData.Service_type);
			event.addParam(StatEventData.Service_bank_name,activity.bankName);
			event.addParam(StatEventData.Service_type_name, service.getTitle());
			StatEventData.statTrack(event);
			
			// A method text containing a brace is cut before the first one, e.g. "ABC{x}" becomes
			// "ABC", so only the text before it reaches IntentUtil.sendSms.
			String method = service.getMethod();
			if(method.contains("{")){
				method = method.substring(0,method.indexOf("{"));
			}
			IntentUtil.sendSms(activity, service.getTo(), method);
		}
	}

}
