/*
 * Item-click handler for the picker dialog of SelectCreditActivity. The activity's dialogType
 * selects the Bank, UsefulInfo or Grade filter, which is set from the clicked item's id and shown
 * by its name. Afterwards the paging state is reset, the list is reloaded and the dialog is
 * dismissed.
 */
package com.bravirel.creditapply.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.domain.Bank;
import com.bravirel.creditapply.domain.Grade;
import com.bravirel.creditapply.domain.UsefulInfo;

class CreditPickerItemListener implements AdapterView.OnItemClickListener {
    final SelectCreditActivity activity;

    CreditPickerItemListener(SelectCreditActivity selectcreditactivity) {
        activity = selectcreditactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i,
                            long l) {
        // For example, with dialogType 2 a click on a UsefulInfo row sets cardCate to its id and
        // writes its name into useFilterText, while bankId and cardLevel keep their earlier
        // values.
        switch (activity.dialogType) {
            case 1:
                Bank bank = (Bank) adapterview.getItemAtPosition(i);
                if (bank != null) {
                    activity.bankId = bank.getId();
                    activity.bankFilterText.setText(bank.getName());
                }
                break;

            case 2:
                UsefulInfo usefulinfo = (UsefulInfo) adapterview.getItemAtPosition(i);
                if (usefulinfo != null) {
                    activity.cardCate = usefulinfo.getId();
                    activity.useFilterText.setText(usefulinfo.getName());
                }
                break;

            case 3:
                Grade grade = (Grade) adapterview.getItemAtPosition(i);
                if (grade != null) {
                    activity.cardLevel = grade.getId();
                    activity.gradeFilterText.setText(grade.getName());
                }
                break;

        }
        // The paging flags are set before reload() so that call already sees page 1 and the
        // refresh state. A dialogType outside 1 to 3 still reaches this reload.
        activity.pageIndex = 1;
        activity.requesting = true;
        activity.loadingMore = false;
        activity.refreshing = true;
        activity.reload();
        activity.dismissFilterDialog();
        return;
    }
}
