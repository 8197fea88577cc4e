/*
 * Lists plain strings in a single-label row, using the same layout and label id as the bank, grade
 * and use adapters. The constructor sets no items, so they come from setItems or
 * setItemsFromArray.
 */
package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SelectAgeAdapter extends SuperAdapter<String> {

	public SelectAgeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SelectAgeViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(2130903152, null);
			holder = new SelectAgeViewHolder();
			holder.label = (TextView) convertView.findViewById(2131493049);
			convertView.setTag(holder);
		} else {
			holder = (SelectAgeViewHolder) convertView.getTag();
		}

		String ageItem = items.get(position);
		// A null entry leaves a recycled row's label showing its old text.
		if (ageItem != null) {
			holder.label.setText(ageItem);
		}
		return convertView;
	}

}
