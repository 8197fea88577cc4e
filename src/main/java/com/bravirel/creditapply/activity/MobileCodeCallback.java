package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.http.ApiCallback;

/**
 * Callback given to the mobile_code.json post made by CheckMobileAreaThread, which it holds as
 * owner.
 */
class MobileCodeCallback extends ApiCallback {
	final CheckMobileAreaThread owner;
	MobileCodeCallback(CheckMobileAreaThread owner) {
		this.owner = owner;
	}
	@Override
	public void onSuccess(String respData) {
		
	}
}
