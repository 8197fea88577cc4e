/*
 * Handles the switch on an overdue bill. With a network connection and an overdue status code, it
 * shows a loading dialog and builds parameters that ask for the repaid state. It then runs
 * BillStatusUpdateTask on a new thread with change kind 2 and tracks the event. BillListHandler
 * later applies the change or resets the switch.
 */
package com.bravirel.creditapply.adapter;

import android.view.View;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.BillCardNew;
import com.bravirel.creditapply.domain.CardBillStatu;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.util.DateUtil;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.NetworkUtil;
import com.bravirel.creditapply.widgets.WiperSwitch;
import com.bravirel.creditapply.widgets.WiperSwitchChangeListener;

import java.util.HashMap;

class BillOverdueSwitchListener implements WiperSwitchChangeListener {
	final BillListAdapter adapter;
	final BillCardNew bill;
	final int position;
	final View view;
	BillOverdueSwitchListener(BillListAdapter adapter, BillCardNew bcn, View view, int position){
		this.adapter = adapter;
		this.bill = bcn;
		this.view  = view;
		this.position = position;
	}
	@Override
	public void onCheckedChanged(WiperSwitch wiperSwitch, boolean checked) {
		if(NetworkUtil.isNetworkAvailable()){
			// Bills not in the overdue status send no request, so no handler message follows.
			if(CardBillStatu.YU_QI.getOrdinal() == bill.getStatus_code()){
				adapter.showLoading(R.string.loading);
				HashMap<String,String> param = new HashMap<String,String>();
				// The bill date is parsed to milliseconds and divided by 1000, so the server
				// receives seconds.
				param.put("payment_cur_date", String.valueOf(DateUtil.parseDate(bill.getCur_bill_date())/1000));
				param.put("id_md5", bill.getId_md5());
				// is_lack carries the bill's is_back value as text.
				param.put("is_lack", String.valueOf(bill.getIs_back()));
				param.put("is_reply", String.valueOf(CardBillStatu.YI_HUANKUAN.getOrdinal()));
				BillStatusUpdateTask updateTask = new BillStatusUpdateTask(adapter, param, view, position, 2);
				new Thread(updateTask).start();
				StatEvent event = new StatEvent("Bill_overdueToRepayment");
				event.putInt("bankId", bill.getBank_id());
				StatEventData.statTrack(event);
			}
		}else{
			DisplayUtil.showToastById(R.string.no_network);
		}
	}
}
