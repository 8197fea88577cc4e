/*
 * Drop-down adapter for e-mail input. Its items are the strings EmailFilter publishes, and each
 * row shows one string in the text1 view of an inflated layout.
 */
package com.bravirel.creditapply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bravirel.creditapply.domain.EmailSuggestions;

import java.util.Arrays;
import java.util.List;

public class InputEmailAdapater extends SuperAdapter<String> implements Filterable {

	/**
	 * Shared by every instance; EmailFilter walks it in this order, which is the declaration order
	 * of EmailSuggestions.
	 */
	static List<EmailSuggestions> emailSuggestions = Arrays.asList(EmailSuggestions.values());
	
	private EmailFilter emailFilter;

	public InputEmailAdapater(Context context) {
		super(context);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public Filter getFilter() {
		// A single filter is created on first request and reused for later calls.
		if (emailFilter == null) {
			emailFilter = new EmailFilter(this);
		}
		return emailFilter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(2130903136, parent, false);
		}

		TextView txt = (TextView) convertView.findViewById(android.R.id.text1);
		txt.setText((String) getItem(position));
		return convertView;
	}
}
