/*
 * Holds the icon, title and divider views of one card row.
 */
package com.bravirel.creditapply.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder{
	ImageView icon;
	TextView title;
	View divider;
}
