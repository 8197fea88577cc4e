/*
 * Opens the tapped bank's progress page by passing the clicked BankCheckApply's apply_progress
 * value and bank name to BankCheckActicity.openWebView.
 */
package com.bravirel.creditapply.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.domain.bankcheckapply.BankCheckApply;

/**
 * 银行列表项点击监听 
 *
 * 
 */
class BankCheckItemClickListener implements AdapterView.OnItemClickListener {
    final BankCheckActicity activity;

    BankCheckItemClickListener(BankCheckActicity bankCheckActicity) {
        this.activity = bankCheckActicity;
    }

    @Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The item comes from the list's adapter at that position; a null item is ignored.
		final BankCheckApply bankCheck = (BankCheckApply)arg0.getItemAtPosition(position);
        if(bankCheck!=null){
            activity.openWebView(bankCheck.getApply_progress(),bankCheck.getBank_name());
        }
	}

}
