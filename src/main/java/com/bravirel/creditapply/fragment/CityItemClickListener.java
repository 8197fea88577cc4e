/*
 * Handles a tap in the district dialog: the tapped item, cast to String, becomes the fragment's
 * district field and the district view's text, and then the dialog closes.
 */
package com.bravirel.creditapply.fragment;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener{
	final NoCardBasicInfoFragment fragment;

	CityItemClickListener(NoCardBasicInfoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// 记录选中的城区并关闭dialog
		String content = (String) parent.getItemAtPosition(position);
		fragment.district = content;
		fragment.districtView.setText(content);
		fragment.dismissCityDialog();
	}
}
