/*
 * Receives result codes that the form's worker threads post, and applies them to the owning
 * NoCardBasicInfoFragment on this handler's thread. Every message first dismisses the loading
 * indicator. Code 1 moves the step listener to step 2, code 2 opens FailureActivity, code 3
 * re-enables the SMS button and opens TActivity, and code 4 shows an error toast. Codes 1 and 4
 * also record a success flag.
 */
package com.bravirel.creditapply.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.activity.FailureActivity;
import com.bravirel.creditapply.activity.TActivity;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.util.DisplayUtil;

class ApplyHandler extends Handler{

	final NoCardBasicInfoFragment fragment;

	ApplyHandler(NoCardBasicInfoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingFragment.dismissLoading();
		switch (msg.what) {
		case 1: {
			if (fragment.listener != null) {
				fragment.listener.onStepChanged(2);
			}
			StatEvent event = new StatEvent("nocard_basic_info");
			event.putString("success", "1");

			StatEventData.statTrack(event);
		}
			break;
		case 2: {
			String info = (String) msg.obj;
			Intent intent = new Intent(fragment.getActivity(), FailureActivity.class);
			intent.putExtra("result", info);
			fragment.startActivity(intent);
		}
			break;
		case 3:
			fragment.resetSendButton();
			Intent intent = new Intent(fragment.getActivity(), TActivity.class);
			intent.putExtra("cityno", true);
			fragment.startActivityForResult(intent, 100);
			break;
		case 4://错误数据反馈
			if (msg.obj != null) {
				try {
					// A non-String obj would throw ClassCastException here; it is caught, so the
					// failure stat below is still recorded.
					DisplayUtil.showToast((String)msg.obj);
				} catch (Exception e) {
					e.printStackTrace();

				}

			} else {
				DisplayUtil.showToast("数据错误");
			}
			StatEvent event = new StatEvent("nocard_basic_info");
			event.putString("success", "0");

			StatEventData.statTrack(event);
			break;
		}
	}
}
