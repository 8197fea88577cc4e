/*
 * Static UI handler in FrameApp that closes the progress dialog and loading fragment on every
 * message, then shows a toast. Code 0 shows the message's string object, codes 1 to 4 show fixed
 * string resources, and other codes show nothing.
 */
package com.bravirel.creditapply;

import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.activity.BaseActivity;
import com.bravirel.creditapply.fragment.LoadingFragment;
import com.bravirel.creditapply.util.DisplayUtil;

final class UiMessageHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        // The loading UI is closed before the switch, so even an unknown code clears it.
        BaseActivity.dismissProgressDialog();
        LoadingFragment.dismissLoading();
        switch (msg.what) {
            case 0:
                DisplayUtil.showToast((String) msg.obj);
                break;
            case 1:
                DisplayUtil.showToast(FrameApp.instance.getResources().getString(2131361882));
                break;
            case 2:
                DisplayUtil.showToast(FrameApp.instance.getResources().getString(2131361884));
                break;
            case 3:
                DisplayUtil.showToast(FrameApp.instance.getResources().getString(2131361885));
                break;
            case 4:
                DisplayUtil.showToast(FrameApp.instance.getResources().getString(2131361886));
                break;
            default:
                break;

        }
    }
}
