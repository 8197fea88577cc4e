/*
 * Handles the reply to the bank result request that QaskBankRequestThread posts. Every outcome is
 * logged under Initial_Filter_next. Empty, exception and failure replies are then sent to the
 * fragment's handler as message 0. A success parses into fragment.bankGroup and sends 1 or 2,
 * depending on isIs_suc.
 */
package com.bravirel.creditapply.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.domain.qaskdomain.QaskBankGroup;
import com.bravirel.creditapply.http.ApiCallback;

class QaskBankCallback extends ApiCallback {
    final QaskBankRequestThread task;

    QaskBankCallback(QaskBankRequestThread qaskbankrequestthread) {
        task = qaskbankrequestthread;
    }

    @Override
    protected void onEmpty() {
        StatEventData.statErrorCode(StatEventData.Initial_Filter_next, FrameApp.instance.getResources().getString(R.string.error_app_code_empty));
        sendFailure();
    }

    @Override
    protected void onException(Exception exception) {
        StatEventData.statErrorCode(StatEventData.Initial_Filter_next, FrameApp.instance.getResources().getString(R.string.error_app_code_exception));
        sendFailure();
    }

    @Override
    public void onSuccess(String s) {
        StatEventData.statErrorCode(StatEventData.Initial_Filter_next, "0");
        Gson gson = new Gson();
        // bankGroup is stored before the message is sent, so the handler can already read it.
        task.fragment.bankGroup = gson.fromJson(s, QaskBankGroup.class);
        Message msg = task.fragment.handler.obtainMessage();
        if (task.fragment.bankGroup.isIs_suc()) {
            msg.what = 1;
            task.fragment.handler.sendMessage(msg);
        } else {
            msg.what = 2;
            task.fragment.handler.sendMessage(msg);
        }
    }

    public void sendFailure() {
        // The message is taken from FrameApp.uiHandler's pool, but sendMessage retargets it to the
        // fragment's handler.
        Message msg = FrameApp.uiHandler.obtainMessage();
        msg.what = 0;
        task.fragment.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(String s) {
        StatEventData.statErrorCode(StatEventData.Initial_Filter_next, s);
        sendFailure();
    }
}
