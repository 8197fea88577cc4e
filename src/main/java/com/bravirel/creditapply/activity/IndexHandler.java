package com.bravirel.creditapply.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.http.response.ActiveExtraResult;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.state.AppState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each init step sets its own flag and then asks the activity whether index init is finished.
 */
public class IndexHandler extends Handler {

	private final WeakReference<IndexActivity> reference;

	public IndexHandler(WeakReference<IndexActivity> reference) {
		// The activity is read from the reference for each message; once it is gone, messages are
		// ignored.
		this.reference = reference;
	}

	@Override
	@SuppressLint("NewApi")
	public void handleMessage(Message message) {
		this.activity = this.reference.get();
		if (this.activity != null) {
			BaseActivity.dismissProgressDialog();
			Logger.debug("msg is " + message.what);
			switch (message.what) {
			// 1001 delivers the stored mailboxes, which go to the import service for a bill
			// update; the loader is released once it is handled.
			case 1001:
				ArrayList cityList = (ArrayList) message.obj;
				this.activity.sendEmailList(cityList);
				activity.cityManager = null;
				break;
			case 1002:
				activity.cityManager = null;
				activity.billListLoaded = true;
				this.activity.checkInitFinished(false);
				break;
			// 1003 and 1004, like 1002, only mark the bill list loaded.
			case 1003:
			case 1004:
				activity.billListLoaded = true;
				this.activity.checkInitFinished(false);
				break;
			case 2:
				activity.cityLoaded = true;
				this.activity.checkInitFinished(false);
				break;
			// 3 comes from IndexDataThread; a null result leaves AppState.httpClient as it was but
			// still marks rebate activation done.
			case 3:
				if (message.obj != null) {
					AppState.httpClient = (ActiveExtraResult) message.obj;
				}

				activity.rebateActivated = true;
				this.activity.checkInitFinished(false);
			}

		}
	}

	private IndexActivity activity;
}
