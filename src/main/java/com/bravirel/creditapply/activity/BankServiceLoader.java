/*
 * Loads the BankService for activity.bankId through a new BankServiceTable, kept as
 * activity.dbHelper. It passes the service to the activity's handler as msg.obj with what 1.
 * BankServiceHandler reads only obj, so a null result leaves the screen as it is.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.bravirel.creditapply.database.BankServiceTable;
import com.bravirel.creditapply.domain.BankService;

/**
 * 加载银行服务
 */
class BankServiceLoader extends Thread {
    final BankServiceDesActivity activity;

    BankServiceLoader(BankServiceDesActivity bankServiceDesActivity) {
        this.activity = bankServiceDesActivity;
    }

    @Override
	public void run() {
        activity.dbHelper = new BankServiceTable(activity);
		BankService bankService = activity.dbHelper.copyAssetDatabase(activity.bankId);

        Message msg = activity.handler.obtainMessage();
		msg.what = 1;
		msg.obj = bankService ;
		activity.handler.sendMessage(msg);
	}
}
