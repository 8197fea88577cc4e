/*
 * Builds e-mail address suggestions for InputEmailAdapater from the text typed so far and the
 * patterns in InputEmailAdapater.emailSuggestions. performFiltering turns the text into a list of
 * full addresses on the Filter's worker thread. publishResults then copies that list into the
 * adapter's items and notifies the list.
 */
package com.bravirel.creditapply.adapter;

import android.text.TextUtils;
import android.widget.Filter;

import com.bravirel.creditapply.domain.EmailSuggestions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class EmailFilter extends Filter {
	final InputEmailAdapater adapter;

	EmailFilter(InputEmailAdapater adapater) {
		super();
		this.adapter = adapater;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults filterResults = new FilterResults();
		filterResults.count = 0;
		filterResults.values = null;

		if (!TextUtils.isEmpty(constraint)) {
			String strConstrant = constraint.toString();
			int atIndex = strConstrant.indexOf('@');

			// Text that starts with '@' (index 0) gets no suggestions at all.
			if (atIndex != 0) {
				if (atIndex > 0) {
					List<String> filterList = new ArrayList<String>();
					// The prefix keeps the '@': for "ab@x" the prefix is "ab@" and the suffix is
					// "x", and each pattern starting with "x" is offered as "ab@" + pattern.
					String prefix = strConstrant.substring(0, atIndex + 1);
					String suffix = strConstrant.substring(atIndex + 1);

					if (!TextUtils.isEmpty(suffix)) {
						// Only the typed suffix is lower-cased; patterns are compared exactly as
						// stored.
						suffix = suffix.toLowerCase(Locale.ENGLISH);
						for (EmailSuggestions item : InputEmailAdapater.emailSuggestions) {
							if (item.pattern.equals(suffix)) {
								// When the suffix equals a pattern exactly the loop stops, so only
								// matches listed before that pattern are offered.
								break;
							}
							else if (item.pattern.startsWith(suffix)) {
								filterList.add(prefix + item.pattern);
							}
						}
						
						filterResults.count = filterList.size();
						filterResults.values = filterList;
					}
					else {
						// Text ending in '@' offers every pattern after the prefix, in list order.
						for (EmailSuggestions item : InputEmailAdapater.emailSuggestions) {
							filterList.add(prefix + item.pattern);
						}
						
						filterResults.count = filterList.size();
						filterResults.values = filterList;
					}
				}
				else {
					// With no '@' yet, suggestions appear only from five characters on, each as
					// text + "@" + pattern.
					if (strConstrant.length() >= 5) {
						List<String> filterList = new ArrayList<String>();
						for (EmailSuggestions item : InputEmailAdapater.emailSuggestions) {
							filterList.add(strConstrant + "@" + item.pattern);
						}
						
						filterResults.count = filterList.size();
						filterResults.values = filterList;
					}
				}
			}
		}

		return filterResults;
	}

	@Override
	protected void publishResults(CharSequence contraint, FilterResults filterResults) {
		// values stays null when nothing was built, so that case falls to invalidating the list.
		if (filterResults.values instanceof List) {
			if (adapter.items == null) {
				adapter.items = new ArrayList<String>();
			}
			adapter.items.clear();
			@SuppressWarnings("unchecked") List<String> values = (List<String>) filterResults.values;
			if (values != null) {
				adapter.items.addAll(values);
			}
			if (adapter.getCount() > 0) {
				adapter.notifyDataSetChanged();
			}
			else {
				adapter.notifyDataSetInvalidated();
			}
		}
		else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
