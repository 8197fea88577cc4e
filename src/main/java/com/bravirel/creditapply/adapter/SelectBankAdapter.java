/*
 * Lists Bank entries by name in the shared single-label row layout. The label is cached in a
 * SelectBankViewHolder stored as the row's tag, so recycled rows skip the findViewById lookup.
 */
package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravirel.creditapply.domain.Bank;

import java.util.List;

public class SelectBankAdapter extends SuperAdapter<Bank> {

	public SelectBankAdapter(Context context, List<Bank> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SelectBankViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(2130903152, null);
			holder = new SelectBankViewHolder();
			holder.label = (TextView) convertView.findViewById(2131493049);
			convertView.setTag(holder);
		} else {
			holder = (SelectBankViewHolder) convertView.getTag();
		}

		Bank bankItem = items.get(position);
		// Null entries are skipped, so a recycled row keeps the text it showed before.
		if (bankItem != null) {
			holder.label.setText(bankItem.getName());
		}
		return convertView;
	}
}
