/*
 * Lists Grade entries by name, one label per row, with the same row layout and label id as the
 * age, bank and use adapters. The label is cached in a SelectGradeViewHolder tag.
 */
package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravirel.creditapply.domain.Grade;

import java.util.List;

public class SelectGradeAdapter extends SuperAdapter<Grade> {

	public SelectGradeAdapter(Context context, List<Grade> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SelectGradeViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(2130903152, null);
			holder = new SelectGradeViewHolder();
			holder.label = (TextView) convertView.findViewById(2131493049);
			convertView.setTag(holder);
		} else {
			holder = (SelectGradeViewHolder) convertView.getTag();
		}

		Grade gradeItem = items.get(position);
		// A null Grade leaves a recycled row showing its earlier text.
		if (gradeItem != null) {
			holder.label.setText(gradeItem.getName());
		}
		return convertView;
	}
}
