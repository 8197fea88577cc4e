package com.bravirel.creditapp.switchbutton;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the animation step that AnimationScheduler posted (message 1000 carrying a Runnable).
 */
class AnimationHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000 && msg.obj != null) {
            ((Runnable) msg.obj).run();
        }
    }
}
