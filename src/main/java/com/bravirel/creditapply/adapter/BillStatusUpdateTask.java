/*
 * Posts one bill status change to the server off the main thread and reports the outcome to the
 * adapter's actionHandler. Only a response with code 0 and a true data field sends 100001. A null
 * response, another code, false data or unparsable JSON sends 100002. Each message carries the row
 * view, position and change kind so the handler can find the bill and its switch.
 */
package com.bravirel.creditapply.adapter;

import android.os.Message;
import android.view.View;

import com.bravirel.creditapply.http.ApiRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BillStatusUpdateTask implements Runnable {
	HashMap<String, String> params;
	View view;
	int position;
	/**
	 * When set, the task drops the response and sends no message.
	 */
	boolean cancelled;
	/**
	 * Change kind passed through to the handler: 1 from the repayment switch, 2 from the overdue
	 * switch.
	 */
	int type;
	final BillListAdapter adapter;
	public BillStatusUpdateTask(BillListAdapter adapter, HashMap<String, String> params, View v, int position, int type) {
		this.adapter = adapter;
		this.params = params;
		this.view = v;
		this.position = position;
		this.type = type;
	}

	@Override
	public void run() {
		String resp = ApiRequest.postJson("2/update_bill.json",
				params);
		if(cancelled){
			return;
		}
		if (resp != null) {
			try {
				JSONObject object = new JSONObject(resp);
				if (object.optInt("code") == 0) {
					if (object.optBoolean("data")) {
						Message msg = this.adapter.actionHandler.obtainMessage();
						msg.what = 100001;
						msg.obj = view;
						msg.arg1 = position;
						msg.arg2 = type;
						this.adapter.actionHandler.sendMessage(msg);
					}else{
						Message msg = this.adapter.actionHandler.obtainMessage();
						msg.what = 100002;
						msg.arg2 = type;
						msg.obj = view;
						msg.arg1 = position;
						this.adapter.actionHandler.sendMessage(msg);
					}
				}else{
					Message msg = this.adapter.actionHandler.obtainMessage();
					msg.what = 100002;
					msg.arg2 = type;
					msg.obj = view;
					msg.arg1 = position;
					this.adapter.actionHandler.sendMessage(msg);
				}
			}catch (JSONException e) {
				Message msg = this.adapter.actionHandler.obtainMessage();
				msg.what = 100002;
				msg.obj = view;
				msg.arg1 = position;
				msg.arg2 = type;
				this.adapter.actionHandler.sendMessage(msg);
			}
		}else{
			Message msg = this.adapter.actionHandler.obtainMessage();
			msg.what = 100002;
			msg.obj = view;
			msg.arg1 = position;
			msg.arg2 = type;
			this.adapter.actionHandler.sendMessage(msg);
		}
	}

}
