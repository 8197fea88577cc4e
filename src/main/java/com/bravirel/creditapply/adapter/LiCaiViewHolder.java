/*
 * Holds the image, title and description views of one LiCai row.
 */
package com.bravirel.creditapply.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LiCaiViewHolder {

	ImageView image;
	TextView title;
	TextView desc;
}
