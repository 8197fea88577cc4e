/*
 * Applies an age picked from the dialog list: it shows the full item on the age button and closes
 * the dialog.
 */
package com.bravirel.creditapply.activity;

import android.view.View;
import android.widget.AdapterView;

class QaskItemClickListener implements AdapterView.OnItemClickListener {

	QaskItemClickListener(QaskOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String item = (String) parent.getItemAtPosition(position);
		// Keeps only the first two characters, so each item must be at least two characters long.
		activity.age = item.substring(0, 2);
		activity.ageButton.setText(item);
		activity.dismissAgeDialog();
	}

	final QaskOneActivity activity;
}
