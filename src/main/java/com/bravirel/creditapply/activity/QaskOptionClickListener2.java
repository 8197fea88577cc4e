package com.bravirel.creditapply.activity;

import android.view.View;

/**
 * Click listener for one option row in the second quiz stage. It fixes the row's position and
 * answer value when created.
 */
class QaskOptionClickListener2 implements View.OnClickListener {
    final QaskTwoActivity.QaskAdapter adapter;
    final int position;
    final String value;
    QaskOptionClickListener2(QaskTwoActivity.QaskAdapter adapter,
            int position, String value) {
        this.adapter = adapter;
        this.position = position;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        this.adapter.setSelectedPosition(this.position);
        // adapterKind chooses the question: kinds 1 to 4 store the value into userAnswer5 to
        // userAnswer8. Any other kind only moves the selection.
        switch(this.adapter.adapterKind) {
            case 1:
                this.adapter.activity.userAnswer5 = value;
                break;
            case 2:
                this.adapter.activity.userAnswer6 = value;
                break;
            case 3:
                this.adapter.activity.userAnswer7 = value;
                break;
            case 4:
                this.adapter.activity.userAnswer8 = value;
                break;
            default:
                break;
        }
        // Redrawing the list lets each row show whether it is the selected one.
        this.adapter.notifyDataSetChanged();
    }

}
