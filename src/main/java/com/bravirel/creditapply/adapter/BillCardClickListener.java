/*
 * Click handler bound to one bill that hands it to the adapter's import routine; it keeps no state
 * beyond the adapter and the bill.
 */
package com.bravirel.creditapply.adapter;

import android.view.View;

import com.bravirel.creditapply.domain.BillCardNew;

class BillCardClickListener implements View.OnClickListener{
	final BillListAdapter adapter;
	final BillCardNew bill;
	BillCardClickListener(BillListAdapter adapter, BillCardNew bcn){
		this.adapter = adapter;
		this.bill = bcn;
	}
	@Override
	public void onClick(View v) {
		this.adapter.importBill(bill);
	}
	
}
