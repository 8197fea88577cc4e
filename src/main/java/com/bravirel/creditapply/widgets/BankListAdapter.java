/*
 * Adapter that shows the popup's banks as single-line, centred text rows. Each call reads the
 * popup's live banks list, so the count and the rows follow whatever addBank has appended.
 */
package com.bravirel.creditapply.widgets;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravirel.creditapply.R;

class BankListAdapter extends BaseAdapter {
    final BankListPopup popup;

    BankListAdapter(BankListPopup bankListPopup) {
        this.popup = bankListPopup;
    }

    @Override
    public int getCount() {
        return this.popup.banks.size();
    }

    @Override
    public Object getItem(int position) {
        return this.popup.banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A row is built only when no recycled view is offered; a recycled row is reused as it is,
        // and only its text and padding are set again.
        if (convertView == null) {
            TextView newView = new TextView(this.popup.context);
            newView.setTextColor(this.popup.context.getResources().getColor(android.R.color.white));
            newView.setTextSize(15.0f);
            newView.setTextColor(this.popup.context.getResources().getColor(R.color.text_m1));
            newView.setGravity(Gravity.CENTER);
            newView.setPadding(0, 10, 0, 10);
            newView.setSingleLine(true);
            textView = newView;
        } else {
            textView = (TextView) convertView;
        }
        textView.setText(this.popup.banks.get(position).getName());
        // Padding is applied on every bind, so this 30-pixel vertical padding replaces the
        // 10-pixel value given when the row was created.
        textView.setPadding(0, 30, 0, 30);
        return textView;
    }
}
