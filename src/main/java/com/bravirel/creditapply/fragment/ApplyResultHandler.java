/*
 * Turns result codes posted by the background submit task into UI changes on the thread that built
 * this handler. It holds the fragment only weakly and drops any message whose fragment or activity
 * is already gone. Otherwise it first dismisses the loading indicator. Code 1 opens the success
 * screen and finishes the current activity. Codes 2 and 3 toast the message text, or a fallback
 * text when none was sent.
 */
package com.bravirel.creditapply.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.activity.SuccessActivity;
import com.bravirel.creditapply.util.DisplayUtil;

import java.lang.ref.WeakReference;

public class ApplyResultHandler extends Handler {

    private final WeakReference<NoCardApplyFragment> fragmentRef;

    public ApplyResultHandler(WeakReference<NoCardApplyFragment> selfRef) {
        fragmentRef = selfRef;
    }

    @Override
    public void handleMessage(Message msg) {

        NoCardApplyFragment fragment = fragmentRef.get();
        // Skipped messages leave the loading indicator as it is, because the dismiss call below is
        // never reached.
        if (null == fragment || null == fragment.getActivity()) {
            return;
        }

        LoadingFragment.dismissLoading();

        switch (msg.what) {
            case 1: // 推荐办卡成功
                Intent intent = new Intent(fragment.getActivity(), SuccessActivity.class);
                intent.putExtra("lanrecome", true);
                fragment.getActivity().startActivity(intent);

                // Finishing after the start call leaves the success screen in place of this
                // activity.
                fragment.getActivity().finish();
                break;
            case 2: // 推荐办卡失败
                try {
                    if (msg.obj != null) {
                        // If obj is not a String, the cast throws; the catch below only prints it,
                        // and no toast is shown.
                        String temp = ((String) msg.obj).toString();
                        DisplayUtil.showToast(temp);
                    } else {
                        DisplayUtil.showToast("获取数据失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    if (msg.obj != null) {
                        String temp = ((String) msg.obj).toString();
                        DisplayUtil.showToast(temp);
                    } else {
                        DisplayUtil.showToast("获取数据失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            default:
                break;
        }
    }
}
