/*
 * Reads all stored email accounts on a background thread and posts them to the activity's handler
 * as message 0.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.bravirel.creditapply.database.EmailTable;
import com.bravirel.creditapply.domain.Email;

import java.util.List;

/**
 * 加载账户列表的线程
 */
class EmailLoadThread extends Thread {

    final AcountManageActivity activity;

    EmailLoadThread(AcountManageActivity acountManageActivity) {
        this.activity = acountManageActivity;
    }

    @Override
    public void run() {
        // Created on this worker thread and kept on the activity, which can use it later.
        activity.importer = new EmailTable(activity);
        List<Email> tempEmails = activity.importer.queryAll();
        // A null query result sends no message, so the handler is not notified.
        if (tempEmails != null) {
            // obtainMessage takes a Message from the handler's pool and targets that handler.
            Message msg = activity.handler.obtainMessage();
            msg.what = 0;
            msg.obj = tempEmails;
            activity.handler.sendMessage(msg);
        }
    }

}
