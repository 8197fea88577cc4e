package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Passes messages to the base handler only when the activity taken from the reference at
 * construction was non-null.
 */
public class BillImportHandler extends Handler {
	private BillImportActivity activity;

	public BillImportHandler(WeakReference<BillImportActivity> activity) {
		this.activity = activity.get();
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity != null) {
			super.handleMessage(msg);
		}
	}

}
