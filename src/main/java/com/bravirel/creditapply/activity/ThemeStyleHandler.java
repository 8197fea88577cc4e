/*
 * Handler for ThemeStyleCardActivity's card-list results. On message 100 it adds the banks from
 * CreditUseData to the activity's bank popup, creating the popup if needed, and attaches a
 * ThemeBankSelectListener. It reaches the activity through a WeakReference so a pending message
 * does not keep a finished activity alive.
 */
package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.domain.Bank;
import com.bravirel.creditapply.domain.CreditUseData;
import com.bravirel.creditapply.widgets.BankListPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class ThemeStyleHandler extends Handler
{
	/**
	 * This field is refreshed from the WeakReference on each message and is read by
	 * ThemeBankSelectListener.
	 */
	ThemeStyleCardActivity activity;
	private final WeakReference<ThemeStyleCardActivity> activityRef;

	public ThemeStyleHandler(WeakReference<ThemeStyleCardActivity> weakreference)
	{
		activityRef = weakreference;
	}

	public void handleMessage(Message message)
	{
		ArrayList arraylist;
		// The progress dialog is dismissed for every message, including 101 and messages that
		// arrive after the activity is gone.
		BaseFragementActivity.dismissProgressDialog();
		activity = activityRef.get();
		if(activity == null)
			return;
		switch(message.what)
		{
		case 100:
			arraylist = ((CreditUseData)message.obj).banks;
			if(arraylist != null)
			{
				if(activity.bankPopup == null)
					activity.bankPopup = new BankListPopup(activity, -2, -2);
				for(int i = 0; i < arraylist.size(); i++)
					activity.bankPopup.addBank((Bank)arraylist.get(i));

				activity.bankPopup.setSelectListener(new ThemeBankSelectListener(this));
			}
			break;
		}
	}
}
