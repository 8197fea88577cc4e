/*
 * Click handler for the confirm button of the rebate-apply tips. It opens the apply-success web
 * page and clears dialogShown, so back and close no longer show the give-up dialog. It then
 * records Rebate_Apply_Tips_Yes.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

class RebateApplyConfirmListener implements android.view.View.OnClickListener
{
	final WebViewActivity activity;

	RebateApplyConfirmListener(WebViewActivity webviewactivity)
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
