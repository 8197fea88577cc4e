/*
 * Applies BankCheckLoader's results. Message 10000 builds a BankProgressAdapter over
 * activity.bankCheckList and sets it on the list; 10001 shows a toast by resource id. The activity
 * is held weakly, and messages are dropped once it has been collected.
 */
package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.adapter.BankProgressAdapter;
import com.bravirel.creditapply.util.DisplayUtil;

import java.lang.ref.WeakReference;

/**
 * 主线程更新处理
 *
 * 
 */
class BankCheckHandler extends Handler {
    private final WeakReference<BankCheckActicity> activityRef;

    public BankCheckHandler(WeakReference<BankCheckActicity> activity) {
        // The weak reference is kept and resolved each time a message is handled.
        this.activityRef = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is closed before the activity check, so it closes even when the activity is
        // gone.
        BaseActivity.dismissProgressDialog();
        BankCheckActicity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 10000:
                // A new adapter is built on each success, since the loader assigns a newly parsed
                // list to bankCheckList.
                activity.adapter = new BankProgressAdapter(activity, activity.bankCheckList);
                activity.listView.setAdapter(activity.adapter);
                break;
            case 10001:
                // 数据加载出错提示文字的资源 id
                DisplayUtil.showToastById(2131361994);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
