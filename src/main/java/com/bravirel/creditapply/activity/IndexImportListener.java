/*
 * Treats every import-service outcome the same way: it marks the activity's bill list as loaded
 * and asks it to check whether startup is finished. Start, error, state error, success and
 * verify-code callbacks are alike, so startup can go on as soon as the import starts.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.domain.ImportState;
import com.bravirel.creditapply.service.ImportListener;

class IndexImportListener implements ImportListener {

	IndexImportListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.billListLoaded = true;
		activity.checkInitFinished(false);
	}

	@Override
	public void onError(int code, String message) {
		activity.billListLoaded = true;
		activity.checkInitFinished(false);
	}

	@Override
	public void onStateError(ImportState state, String message) {
		activity.billListLoaded = true;
		activity.checkInitFinished(false);
	}

	@Override
	public void onSuccess(String status) {
		activity.billListLoaded = true;
		activity.checkInitFinished(false);
	}

	@Override
	public void onVerifyCode(String bankId, String view) {
		activity.billListLoaded = true;
		activity.checkInitFinished(false);
	}

	final IndexActivity activity;
}
