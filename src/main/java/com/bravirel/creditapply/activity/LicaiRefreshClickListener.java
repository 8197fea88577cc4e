/*
 * Retries loading products and switches from the empty layout back to the list, which LicaiHandler
 * hides again if the load fails.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

class LicaiRefreshClickListener implements View.OnClickListener {

	LicaiRefreshClickListener(LicaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadProducts();
		activity.productList.setVisibility(View.VISIBLE);
		activity.emptyLayout.setVisibility(View.GONE);
	}

	final LicaiActivity activity;
}
