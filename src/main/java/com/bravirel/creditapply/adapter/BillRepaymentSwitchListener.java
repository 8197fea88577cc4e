/*
 * Toggles a bill between unpaid and repaid on the server when its switch moves. The current
 * is_reply value picks the target state, the update runs on a new thread with change kind 1, and
 * the requested direction is tracked. BillListHandler flips the bill locally on success or resets
 * the switch on failure.
 */
package com.bravirel.creditapply.adapter;

import android.view.View;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.BillCardNew;
import com.bravirel.creditapply.domain.CardBillStatu;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.util.DateUtil;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.NetworkUtil;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.widgets.WiperSwitch;
import com.bravirel.creditapply.widgets.WiperSwitchChangeListener;

import java.util.HashMap;

class BillRepaymentSwitchListener implements WiperSwitchChangeListener {
	final BillListAdapter adapter;
	final BillCardNew bill;
	final int position;
	final View view;
	BillRepaymentSwitchListener(BillListAdapter adapter, BillCardNew bcn, View view, int position){
		this.adapter = adapter;
		this.bill = bcn;
		this.view  = view;
		this.position = position;
	}
	@Override
	public void onCheckedChanged(WiperSwitch wiperSwitch, boolean checked) {
		if(NetworkUtil.isNetworkAvailable()){
			adapter.showLoading(R.string.loading);
			// The current flag is compared with each ordinal's text, and the opposite state is
			// sent as is_reply: unpaid asks for repaid, and repaid asks for unpaid.
			if(String.valueOf(CardBillStatu.WEI_HUANKUAN.getOrdinal()).endsWith(bill.getIs_reply())){
				HashMap<String,String> param = new HashMap<String,String>();
				// Both branches send the same parameters except is_reply; the bill date goes in
				// seconds.
				param.put("payment_cur_date", String.valueOf(DateUtil.parseDate(bill.getCur_bill_date())/1000));
				param.put("id_md5", bill.getId_md5());
				param.put("is_lack", String.valueOf(bill.getIs_back()));
				param.put("is_reply", String.valueOf(CardBillStatu.YI_HUANKUAN.getOrdinal()));
				BillStatusUpdateTask updateTask = new BillStatusUpdateTask(adapter, param, view, position, 1);
				new Thread(updateTask).start();
				// The event name records the requested direction. It is tracked as soon as the
				// request starts, before its result is known.
				StatEvent event = new StatEvent("Bill_Repayment_YTN");
				event.putInt("bankId", bill.getBank_id());
				StatEventData.statTrack(event);
			}else if(String.valueOf(CardBillStatu.YI_HUANKUAN.getOrdinal()).endsWith(bill.getIs_reply())){
				HashMap<String,String> param = new HashMap<String,String>();
				param.put("payment_cur_date", String.valueOf(DateUtil.parseDate(bill.getCur_bill_date())/1000));
				param.put("id_md5", bill.getId_md5());
				param.put("is_lack", String.valueOf(bill.getIs_back()));
				param.put("is_reply", String.valueOf(CardBillStatu.WEI_HUANKUAN.getOrdinal()));
				BillStatusUpdateTask updateTask = new BillStatusUpdateTask(adapter, param, view, position, 1);
				new Thread(updateTask).start();
				StatEvent event = new StatEvent("Bill_Repayment_NTY");
				event.putInt("bankId", bill.getBank_id());
				StatEventData.statTrack(event);
			}
		}else{
			DisplayUtil.showToastById(R.string.no_network);
		}
	}

}
