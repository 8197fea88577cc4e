package com.bravirel.creditapply.activity;

import android.os.Message;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.http.ApiCallback;
import com.bravirel.creditapply.util.JsonTools;

import java.util.Map;

/**
 * Handles the reply to the second quiz-stage submit. It reads the advanced key: "1" sends what 1
 * to the activity's handler, while any other value, a missing key or an unparsable reply sends
 * what 2 with the raw reply. Empty, I/O-error and failure outcomes go to FrameApp.uiHandler as
 * what 4, 3 and 0, and each path records a stat under Precision_Filter_next.
 */
class QaskTwoSubmitCallback extends ApiCallback{

    final QaskTwoSubmitThread owner;

    QaskTwoSubmitCallback(QaskTwoSubmitThread owner) {
        this.owner = owner;
    }

    @Override
    protected void onEmpty() {
        StatEventData.statErrorCode(StatEventData.Precision_Filter_next, FrameApp.instance.getResources().getString(R.string.noData));
        FrameApp.uiHandler.sendEmptyMessage(4);
    }

    @Override
    protected void onException(Exception e) {
        StatEventData.statErrorCode(StatEventData.Precision_Filter_next, FrameApp.instance.getResources().getString(R.string.ioerror));
        FrameApp.uiHandler.sendEmptyMessage(3);
    }

    @Override
    public void onSuccess(String respData) {
        StatEventData.statErrorCode(StatEventData.Precision_Filter_next, "0");
        Message m = null;
        Map<String, String> vals = JsonTools.toMap(respData);
        // Defaults to failure: {"advanced":"1"} passes, but {"advanced":"0"} or a reply without
        // the key does not.
        String status = "0";
        if(vals!=null && vals.containsKey("advanced")) {
            status = vals.get("advanced");
        }

        m = owner.activity.handler.obtainMessage();
        if("1".equals(status)) {
            m.what=1;
            owner.activity.handler.sendMessage(m);
        } else {
            m.what=2;
            m.obj = respData;
            owner.activity.handler.sendMessage(m);
        }

    }

    @Override
    public void onFailure(String errMessage) {
        StatEventData.statErrorCode(StatEventData.Precision_Filter_next, errMessage);
        Message m1= FrameApp.uiHandler.obtainMessage();
        m1.obj = errMessage;
        m1.what = 0;
        FrameApp.uiHandler.sendMessage(m1);
    }
}
