/*
 * Shared handler for BaseActivity: every message closes the progress dialog, and message 59 with a
 * non-empty String in obj shows that text as a toast.
 */
package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.util.DisplayUtil;

/**
 * 基类handler
 * 
 */
 class BaseActivityHandler  extends Handler{
    final BaseActivity activity;

    BaseActivityHandler(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		BaseActivity.dismissProgressDialog();
		switch (msg.what) {
		case 59:
			// obj is cast to String, so senders of 59 must put a String or null there.
			String tip=(String) msg.obj;
			if(tip!=null&&!tip.equals("")){
				DisplayUtil.showToast(tip);
			}
			break;

		default:
			break;
		}
	}

}
