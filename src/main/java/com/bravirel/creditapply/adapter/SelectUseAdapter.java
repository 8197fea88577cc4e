/*
 * Lists UsefulInfo entries by name, one label per row, with the same row layout and label id as
 * the age, bank and grade adapters. The label is cached in a SelectUseViewHolder tag.
 */
package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravirel.creditapply.domain.UsefulInfo;

import java.util.List;

public class SelectUseAdapter extends SuperAdapter<UsefulInfo> {

	public SelectUseAdapter(Context context, List<UsefulInfo> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SelectUseViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(2130903152, null);
			holder = new SelectUseViewHolder();
			holder.label = (TextView) convertView.findViewById(2131493049);
			convertView.setTag(holder);
		} else {
			holder = (SelectUseViewHolder) convertView.getTag();
		}

		UsefulInfo ageItem = items.get(position);
		// A null entry leaves a recycled row showing its earlier text.
		if (ageItem != null) {
			holder.label.setText(ageItem.getName());
		}
		return convertView;
	}
	
	
}
