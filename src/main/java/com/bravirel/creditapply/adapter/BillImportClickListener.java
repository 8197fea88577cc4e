/*
 * Click handler for a bill shown as lacking a statement. It starts the adapter's import for that
 * bill, then tracks the event with the bill's bank id.
 */
package com.bravirel.creditapply.adapter;

import android.view.View;

import com.bravirel.creditapply.domain.BillCardNew;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

class BillImportClickListener implements View.OnClickListener{
	final BillListAdapter adapter;
	final BillCardNew bill;
	BillImportClickListener(BillListAdapter adapter, BillCardNew bcn){
		this.adapter = adapter;
		this.bill = bcn;
	}
	@Override
	public void onClick(View v) {
		this.adapter.importBill(this.bill);
		StatEventData.statTrack(new StatEvent("Bill_Import_Lack_Bill").putInt("bankId", bill.getBank_id()));
	}
}
