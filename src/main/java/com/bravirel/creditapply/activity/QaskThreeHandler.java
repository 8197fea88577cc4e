/*
 * Acts on what the third quiz stage's background work reports. Every message first dismisses the
 * progress dialog, then what 1 and 2 open the success or failure screen with the server reply.
 * What 3 and 4 are the codes sent by the mobile-area checks.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.util.DisplayUtil;

class QaskThreeHandler extends Handler{
    final QaskThreeActivity activity;
    QaskThreeHandler(QaskThreeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        BaseFragementActivity.dismissProgressDialog();
        switch(msg.what) {
            case 1:{
                String resp = (String) msg.obj;
                Intent intent = new Intent(activity, SuccessActivity.class);
                intent.putExtra("result", resp);
                activity.startActivity(intent);
                break;
            }
            case 2:
            {
                String resp = (String) msg.obj;
                Intent intent = new Intent(activity, FailureActivity.class);
                intent.putExtra("result", resp);
                activity.startActivity(intent);
                break;
            }
            case 3: {
                // The button is reset before leaving so a code can be requested again after
                // returning.
                this.activity.resetSendCodeButton();
                Intent intent = new Intent(activity, TActivity.class);
                intent.putExtra("cityno", true);
                // The cityno flag and request code 100 let the activity recognise this screen's
                // result in onActivityResult.
                activity.startActivityForResult(intent, 100);
                break;
            }
            case 4: {
                DisplayUtil.showToastById(R.string.mobile_not_support);
                break;
            }
        }
    }
}
