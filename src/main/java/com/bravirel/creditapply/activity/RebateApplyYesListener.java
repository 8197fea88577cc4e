/*
 * Click handler that opens the apply-success web page and clears dialogShown, so back and close
 * skip the give-up dialog. It then records Rebate_Apply_Tips_Yes.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

class RebateApplyYesListener implements android.view.View.OnClickListener
{
	final WebViewActivity activity;

	RebateApplyYesListener(WebViewActivity webviewactivity)
	{
		super();
		activity = webviewactivity;
	}

	public void onClick(View view)
	{
		activity.openApplySuccessWeb();
		activity.dialogShown = false;
		StatEventData.statTrack(new StatEvent("Rebate_Apply_Tips_Yes"));
	}
}
