/*
 * Dials the banker's mobile, read at click time through the handler's activity field, or toasts
 * that the number is missing. It is attached in the handler's non-contacted branch.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.IntentUtil;

/**
 * 业务经理打电话的点击监听器
 *
 */
class BankerCallAltListener implements View.OnClickListener {
    final ApplyDetailHandler handler;

    BankerCallAltListener(ApplyDetailHandler applyDetailHandler) {
        handler = applyDetailHandler;
    }

    @Override
    public void onClick(View v) {
        // A null or empty mobile shows the toast instead of dialing.
        if (handler.activity.mobile!=null && !handler.activity.mobile.equals("")){
            IntentUtil.dial(handler.activity, handler.activity.mobile);
        } else {
            DisplayUtil.showToast("业务经理电话不存在");
        }
    }
}
