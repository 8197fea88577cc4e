/*
 * On a long press of an O2O record, asks whether to delete it. The positive button keeps the
 * record by closing the dialog. The negative button hands the record and its list position to
 * ApplyRecordDeleteListener.
 */
package com.bravirel.creditapply.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.ApplyRecord;

/**
 * 申请记录列表的长按监听器
 *
 */
class ApplyRecordLongClickListener implements AdapterView.OnItemLongClickListener {
    final ApplyRecordActivity activity;

    ApplyRecordLongClickListener(ApplyRecordActivity applyRecordActivity) {
        this.activity = applyRecordActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final ApplyRecord temp = (ApplyRecord) parent.getItemAtPosition(position);
        // Non-O2O records get no dialog on long press.
        if (temp != null && temp.isO2o()) {
            // 弹出确认删除的对话框
            new AlertDialog.Builder(activity).setMessage(String.format(activity.getResources().getString(R.string.apply_record_dialog_title), temp.getCard_name()))
                    .setPositiveButton("先留着", new DialogDismissListener(this))
                    .setNegativeButton("删除", new ApplyRecordDeleteListener(this, temp, position)).create().show();
        }
        // Returns false even after showing the dialog, so the long press is reported as not
        // consumed.
        return false;
    }
}
