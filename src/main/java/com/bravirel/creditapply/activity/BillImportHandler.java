package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Passes messages to the base handler only when the referenced activity is still
 * non-null.
 */
public class BillImportHandler extends Handler {
	private WeakReference<BillImportActivity> activity;

	public BillImportHandler(WeakReference<BillImportActivity> activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.get() != null) {
			super.handleMessage(msg);
		}
	}

}
