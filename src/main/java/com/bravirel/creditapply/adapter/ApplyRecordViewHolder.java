/*
 * Holds the icon, text and badge views of one apply record row.
 */
package com.bravirel.creditapply.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ApplyRecordViewHolder{
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView status;
	ImageView badge;
}
