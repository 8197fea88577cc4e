/*
 * Fetches query_progress_info.json and stores the parsed bank list on the activity and in its
 * database. It then tells the activity's handler with 10000 on success or 10001 otherwise.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.util.JsonTools;

import java.util.TreeMap;

/**
 * 银行申请进度异步加载
 */
class BankCheckLoader implements Runnable {
    final BankCheckActicity activity;

    BankCheckLoader(BankCheckActicity bankCheckActicity) {
        this.activity = bankCheckActicity;
    }

    @Override
	public void run() {

		String result = ApiRequest.getJson( "2/query_progress_info.json" ,null);
		if(result != null){
			TreeMap<String,Object> values = (TreeMap<String,Object>) JsonTools.toMap(result);
			// Success needs the code value to equal the string "0"; any other value, including a
			// missing code, falls through to 10001.
			if("0".equals(values.get("code"))){
				Gson gson = new Gson();
                // The data value is taken as a JSON string and parsed a second time into
                // List<BankCheckApply> through BankCheckListTypeToken.
                activity.bankCheckList= gson.fromJson((String)values.get("data"),
					new BankCheckListTypeToken(this).getType());

				if(activity.bankCheckList!=null)
                    activity.dbHelper.saveAll(activity.bankCheckList);

                Message msg = activity.handler.obtainMessage();
                msg.what = 10000;
                activity.handler.sendMessage(msg);
                // Returning here keeps the failure message below from also being sent.
                return;
			}
		}

        Message msg = activity.handler.obtainMessage();
        msg.what = 10001;
        activity.handler.sendMessage(msg);


	}

}
