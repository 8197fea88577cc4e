/*
 * Receives the push library's alias and tags result for FrameApp; on code 6002 with a network
 * available, it asks FrameApp's messageHandler to retry setting the alias.
 */
package com.bravirel.creditapply;

import cn.jpush.android.api.TagAliasCallback;

import com.bravirel.creditapply.util.NetworkUtil;

import java.util.Set;

class AliasCallback implements TagAliasCallback {

    AliasCallback(FrameApp app) {
        this.app = app;
    }

    final FrameApp app;
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
            case 6002:
                if(NetworkUtil.isNetworkAvailable()){
                    // Message 1001 carries the alias and runs after 60000 ms, one minute;
                    // MessageHandler passes this same callback again, so each further 6002
                    // schedules another retry.
                    app.messageHandler.sendMessageDelayed(app.messageHandler.obtainMessage(1001, alias),60000L);
                }
                break;
            default:
                break;
        }
    }

}
