package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Acts on the second stage's submit result after dismissing the progress dialog. What 1 moves on
 * to the third stage, and what 2 shows the failure screen with the server reply.
 */
class QaskTwoHandler extends Handler{
    final QaskTwoActivity activity;
    QaskTwoHandler(QaskTwoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        BaseFragementActivity.dismissProgressDialog();
        switch(msg.what) {
            case 1:{
                Intent intent = new Intent(activity, QaskThreeActivity.class);
                intent.putExtra("id_md5", activity.idMd5);
                intent.putExtra("bank_id", activity.bankId);
                intent.putExtra("basic", activity.basic);
                // This stage's submitJson is passed on under the key advanced, alongside the
                // earlier basic answers.
                intent.putExtra("advanced", activity.submitJson);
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

        }
    }
}
