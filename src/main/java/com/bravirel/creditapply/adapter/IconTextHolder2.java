/*
 * Holds the icon and title views of one simple list row.
 */
package com.bravirel.creditapply.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconTextHolder2 {
	ImageView icon;
	TextView title;
}
