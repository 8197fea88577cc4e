/*
 * Copies the first two characters of a tapped age entry into the fragment's age field, shows the
 * full entry in the age view, then closes the age picker dialog.
 */
package com.bravirel.creditapply.fragment;

import android.view.View;
import android.widget.AdapterView;

class AgeItemClickListener implements AdapterView.OnItemClickListener {
	final QaskTwoFragment fragment;

	AgeItemClickListener(QaskTwoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String ageStr = (String)parent.getItemAtPosition(position);
		fragment.age = ageStr.substring(0, 2);
		fragment.ageView.setText(ageStr);
		fragment.dismissAgePicker();
	}
}
