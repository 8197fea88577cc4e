/*
 * Records a tapped option. It marks the position selected in its QaskAdapter, copies the value and
 * position into static fields of QaskTwoFragment chosen by the adapter's columnCount (1 to 7), and
 * redraws the grid. Because the fields are static, the choices are shared by every QaskTwoFragment
 * instance and outlive it.
 */
package com.bravirel.creditapply.fragment;

import android.view.View;

class QaskOptionClickListener implements android.view.View.OnClickListener {
    final com.bravirel.creditapply.fragment.QaskTwoFragment.QaskAdapter adapter;
    final int position;
    final String value;

    QaskOptionClickListener(com.bravirel.creditapply.fragment.QaskTwoFragment.QaskAdapter qaskadapter, int i,
                            String s) {
        adapter = qaskadapter;
        position = i;
        value = s;
    }

    @Override
    public void onClick(View view) {
        adapter.setSelectedPosition(position);
        if (adapter.columnCount == 1) {
            QaskTwoFragment.valueOne = value;
            QaskTwoFragment.countOne = position;
        } else if (adapter.columnCount == 2) {
            // Group 2 shows selectionLayout only for the value "有信用卡"; any other choice hides it.
            if ("有信用卡".equals(value)) {
                QaskTwoFragment.selectionLayout.setVisibility(View.VISIBLE);
            } else {
                QaskTwoFragment.selectionLayout.setVisibility(View.GONE);
            }
            QaskTwoFragment.cardType = value;
            QaskTwoFragment.countTwo = position;
        } else if (adapter.columnCount == 3) {
            QaskTwoFragment.valueThree = value;
            QaskTwoFragment.countThree = position;
        } else if (adapter.columnCount == 4) {
            QaskTwoFragment.valueFive = value;
            QaskTwoFragment.countFour = position;
        } else if (adapter.columnCount == 5) {
            QaskTwoFragment.countFive = position;
            QaskTwoFragment.valueSeven = value;
        } else if (adapter.columnCount == 6) {
            QaskTwoFragment.cardCountU = position;
            QaskTwoFragment.valueSix = value;
        } else if (adapter.columnCount == 7) {
            QaskTwoFragment.cardCountX = position;
            QaskTwoFragment.fieldSeven = value;
        }
        adapter.notifyDataSetChanged();
    }
}
