/*
 * Click handler for a negative choice in the rebate-apply tips dialog. It records
 * Rebate_Apply_Tips_No; choice 0 then opens the success page, choice 1 exits the page, and any
 * other value does nothing more.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

class RebateApplyChoiceListener implements android.view.View.OnClickListener
{
	final int choice;
	final WebViewActivity activity;

	RebateApplyChoiceListener(WebViewActivity webviewactivity, int i)
	{
		super();
		activity = webviewactivity;
		choice = i;
	}

	public void onClick(View view)
	{
		StatEventData.statTrack(new StatEvent("Rebate_Apply_Tips_No"));
		if(choice == 0)
			activity.openSuccessPage();
		else
		if(choice == 1)
			activity.exitPage();
	}
}
