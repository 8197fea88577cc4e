/*
 * Click handler that only records the Rebate_Apply_Tips_No statistics event; the WebViewActivity
 * it holds is left untouched.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

class RebateApplyNoListener implements android.view.View.OnClickListener
{
	final WebViewActivity activity;

	RebateApplyNoListener(WebViewActivity webviewactivity)
	{
		super();
		activity = webviewactivity;
	}

	public void onClick(View view)
	{
		StatEventData.statTrack(new StatEvent("Rebate_Apply_Tips_No"));
	}
}
