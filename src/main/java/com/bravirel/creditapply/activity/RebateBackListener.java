package com.bravirel.creditapply.activity;

import android.view.View;

/**
 * Back button for the web screen: it steps back through the page history and closes the screen
 * only when there is no page to return to.
 */
class RebateBackListener implements View.OnClickListener {
	final RebateActiveWebViewActivity activity;
	RebateBackListener(RebateActiveWebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		
		if(this.activity.webView.canGoBack()) {
			this.activity.webView.goBack();
		} else {
			this.activity.finish();
		}
	}
}
