/*
 * Works like BaseActivity's handler, but for BaseFragementActivity. Every message closes the
 * progress dialog and clears the activity's loading and requesting flags. Message 59 shows obj's
 * non-empty text as a toast.
 */
package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.util.DisplayUtil;

/**
 * 基类handler
 * 
 */
 class BaseFragmentActivityHandler  extends Handler{
    final BaseFragementActivity activity;

    BaseFragmentActivityHandler(BaseFragementActivity baseFragementActivity) {
        this.activity = baseFragementActivity;
    }

    @Override
	public void handleMessage(Message msg) {
		BaseFragementActivity.dismissProgressDialog();
        // Both flags are reset on every message, whatever its code, including codes the switch
        // ignores.
        activity.loading=false;
        activity.requesting=false;
		switch (msg.what) {
		case 59:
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
