/*
 * Closes the shared BaseActivity progress dialog on message 0, 1 or 2; any other code is ignored
 * and leaves the dialog open.
 */
package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 关闭显示进度的handler
 * 
 */
final class DismissProgressHandler  extends Handler{

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			BaseActivity.dismissProgressDialog();
			break;
		case 1:
			BaseActivity.dismissProgressDialog();
			break;
		case 2:
			BaseActivity.dismissProgressDialog();
			break;
		default:
			break;
		}
	}

}
