/*
 * Item-click handler for the filter dialog of SelectCreditActivity. The activity's dialogType
 * decides whether the item is read as a Bank (1), UsefulInfo (2) or Grade (3). That item's id
 * becomes the matching filter and its name goes on the matching label. The list is then reloaded
 * from page 1 and the dialog is closed.
 */
package com.bravirel.creditapply.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.domain.Bank;
import com.bravirel.creditapply.domain.Grade;
import com.bravirel.creditapply.domain.UsefulInfo;

class CreditFilterItemListener implements AdapterView.OnItemClickListener
{
	final SelectCreditActivity activity;

	CreditFilterItemListener(SelectCreditActivity selectcreditactivity)
	{
		activity = selectcreditactivity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l)
	{
		switch(activity.dialogType)
		{
		case 1:
			Bank bank = (Bank)adapterview.getItemAtPosition(i);
			if(bank != null)
			{
				activity.bankId = bank.getId();
				activity.bankFilterText.setText(bank.getName());
			}
			break;

		case 2:
			UsefulInfo usefulinfo = (UsefulInfo)adapterview.getItemAtPosition(i);
			if(usefulinfo != null)
			{
				activity.cardCate = usefulinfo.getId();
				activity.useFilterText.setText(usefulinfo.getName());
			}
			break;

		case 3:
			Grade grade = (Grade)adapterview.getItemAtPosition(i);
			if(grade != null)
			{
				activity.cardLevel = grade.getId();
				activity.gradeFilterText.setText(grade.getName());
			}
			break;
		}
		// These steps run even for an unknown dialogType or a null item, so every click triggers a
		// first-page reload.
		activity.pageIndex = 1;
		activity.requesting = true;
		activity.loadingMore = false;
		activity.refreshing = true;
		activity.reload();
		activity.dismissFilterDialog();
	}
}
