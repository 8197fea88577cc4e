/*
 * Holds the logo, name, description and action-button views of one recommended-app row.
 */
package com.bravirel.creditapply.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RecommendAppViewHolder {
	
	ImageView logo;
	TextView name;
	TextView desc;
	TextView actionButton;
}
