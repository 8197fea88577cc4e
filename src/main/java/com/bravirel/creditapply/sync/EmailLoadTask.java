/*
 * Loads all stored mailboxes on a worker thread and reports them to a Handler. The EmailTable is
 * released right after the query, before either message is sent. Message 1001 carries the list in
 * obj, and message 1002 signals that the query returned null.
 */
package com.bravirel.creditapply.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.database.EmailTable;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.log.Logger;

import java.util.ArrayList;

public class EmailLoadTask extends Thread {

	private Handler handler;
	private Context context;

	public EmailLoadTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		EmailTable table = new EmailTable(context);
		ArrayList<Email> emails = (ArrayList<Email>) table.queryAll();
		table.release();
		// An empty list still counts as a result and goes out as 1001 with size 0; only null leads
		// to 1002.
		if (emails == null) {
			Logger.debug("emails is null");
			handler.sendEmptyMessage(1002);
		} else {
			Logger.debug("get emails size is " + emails.size());
			Message msg = handler.obtainMessage();
			msg.obj = emails;
			msg.what = 1001;
			handler.sendMessage(msg);
		}
	}

}
