/*
 * Base request callback: subclasses handle the result string, while failure and completion post
 * messages 3 and 4 to FrameApp.uiHandler by default.
 */
package com.bravirel.creditapply.sync;

import com.bravirel.creditapply.FrameApp;

public abstract class ResultCallback {

	public abstract void onSuccess(String result);

	public void onFailure(Exception e) {
		FrameApp.uiHandler.sendEmptyMessage(3);
	}

	public void onComplete() {
		FrameApp.uiHandler.sendEmptyMessage(4);
	}

}
