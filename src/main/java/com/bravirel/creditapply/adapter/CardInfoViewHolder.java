/*
 * Holds the icon, text and badge views of one card info row.
 */
package com.bravirel.creditapply.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CardInfoViewHolder{
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView status;
	ImageView badge;
}
