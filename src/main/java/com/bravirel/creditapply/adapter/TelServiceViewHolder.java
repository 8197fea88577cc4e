/*
 * Holds the icon, title and description views of one TelService row.
 */
package com.bravirel.creditapply.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TelServiceViewHolder {
	
	ImageView icon;
	TextView title;
	TextView desc;
}
