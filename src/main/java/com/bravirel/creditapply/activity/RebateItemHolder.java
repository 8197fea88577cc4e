package com.bravirel.creditapply.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder caching the title, divider, icon and container views of one row.
 */
class RebateItemHolder {
	TextView title;
	View divider;
	ImageView icon;
	View container;
}
