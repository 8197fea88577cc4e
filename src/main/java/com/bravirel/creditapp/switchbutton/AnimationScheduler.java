/*
 * Queues each animation task as message 1000 to a shared AnimationHandler with a 16 ms delay,
 * about one display frame; DragAnimator uses it to space its steps.
 */
package com.bravirel.creditapp.switchbutton;

import android.os.Handler;
import android.os.Message;

public class AnimationScheduler {
    private static final Handler handler = new AnimationHandler();

    public static void post(Runnable animatorTask) {
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = animatorTask;
        handler.sendMessageDelayed(msg, 16);
    }
}
