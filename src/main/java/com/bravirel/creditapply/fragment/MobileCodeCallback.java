/*
 * Callback for the mobile_code POST sent by MobileAreaCheckThread; it keeps that thread as
 * parentTask.
 */
package com.bravirel.creditapply.fragment;

import com.bravirel.creditapply.http.ApiCallback;

class MobileCodeCallback extends ApiCallback{
	final MobileAreaCheckThread parentTask;

	MobileCodeCallback(MobileAreaCheckThread parentTask) {
		super();
		this.parentTask = parentTask;
	}

	@Override
	public void onSuccess(String json) {
	}
}
