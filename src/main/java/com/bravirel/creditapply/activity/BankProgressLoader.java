/*
 * Requests application progress for the comma-separated bank ids in activity.o2oApplyBankId. On
 * success it stores the parsed list in activity.progress and posts message 13; a missing response
 * or a nonzero code posts 12 instead. ApplyRecordHandler starts it on its own thread and merges
 * the stored progress when 13 arrives.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.bravirel.creditapply.domain.applyprogress.BankProgressBase;
import com.bravirel.creditapply.http.ApiRequest;

import java.util.HashMap;
import java.util.Map;

class BankProgressLoader implements Runnable {
    final  ApplyRecordActivity activity;

    BankProgressLoader(ApplyRecordActivity applyRecordActivity) {
        this.activity = applyRecordActivity;
    }

    @Override
	public void run() {

        Map<String, String> values = new HashMap<String, String>();
        values.put("bank_ids", activity.o2oApplyBankId);

        String result = ApiRequest.getJson("2/get_apply_progress.json", values);
        if (result != null) {
            Gson gson = new Gson();
            BankProgressBase bankProgressBase = gson.fromJson(result, BankProgressBase.class);

            // activity.progress is set before the message is sent, so the handler finds the new
            // list when it processes 13.
            if (bankProgressBase.getCode() == 0) {
                activity.progress = bankProgressBase.getData();

                Message msg1 = new Message();
                msg1.what = 13;
                activity.handler.sendMessage(msg1);
            } else {
                Message msg1 = new Message();
                msg1.what = 12;
                activity.handler.sendMessage(msg1);
            }
        } else {
            Message msg = new Message();
            msg.what = 12;
            activity.handler.sendMessage(msg);
        }

    }
}
