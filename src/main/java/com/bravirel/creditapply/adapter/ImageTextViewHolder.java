/*
 * Holds the icon, title and arrow image views of one row.
 */
package com.bravirel.creditapply.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextViewHolder{
	ImageView icon;
	TextView title;
	ImageView arrow;
}
