/*
 * Opens the tapped product in a web page, appending the stored city id to the item's URL.
 */
package com.bravirel.creditapply.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.domain.licai.LiCai;
import com.bravirel.creditapply.prefs.SharedPrefs;

class LicaiItemClickListener implements AdapterView.OnItemClickListener {

	LicaiItemClickListener(LicaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		LiCai item = (LiCai) activity.productList.getAdapter().getItem(position);
		// The city id is appended with no separator, so the item URL must already end where the id
		// belongs.
		String url = item.getUrl() + SharedPrefs.getString2("cityid");
		activity.openWebPage(url, item.getTitle());
	}

	final LicaiActivity activity;
}
