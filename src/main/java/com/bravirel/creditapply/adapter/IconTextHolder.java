/*
 * View holder for a row made of an icon and a text view.
 */
package com.bravirel.creditapply.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconTextHolder{
	ImageView icon;
	TextView text;
}
