/*
 * Closes the long-press delete dialog when the keep button is chosen.
 */
package com.bravirel.creditapply.activity;

import android.content.DialogInterface;

/**
 * dialog的关闭按钮点击监听器
 *
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
    final ApplyRecordLongClickListener parent;

    DialogDismissListener(ApplyRecordLongClickListener applyRecordLongClickListener) {
        this.parent = applyRecordLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is deleted here, so the record stays in both lists.
        dialog.dismiss();
    }
}
