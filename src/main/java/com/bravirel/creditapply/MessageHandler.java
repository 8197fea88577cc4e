/*
 * Handler owned by FrameApp that runs delayed alias retries: message 1001 carries the alias string
 * and calls setAliasAndTags again with FrameApp's aliasCallback; other codes are ignored.
 */
package com.bravirel.creditapply;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

class MessageHandler extends Handler {

    final FrameApp app;

    MessageHandler(FrameApp app) {
        this.app = app;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                JPushInterface.setAliasAndTags(app.getApplicationContext(), (String) msg.obj, null, app.aliasCallback);
                break;
            default:
                break;
        }
    }
}
