package com.bravirel.creditapply.activity;

import android.view.View;

/**
 * Closes the web screen at once, whatever page history the web view holds.
 */
class RebateCloseListener  implements View.OnClickListener{
	final RebateActiveWebViewActivity activity;
	RebateCloseListener(RebateActiveWebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		
		this.activity.finish();
	}

}
