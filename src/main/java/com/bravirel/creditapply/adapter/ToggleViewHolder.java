/*
 * Holds the views of a row with an icon, three text fields, a ToggleButton and a button.
 */
package com.bravirel.creditapply.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

class ToggleViewHolder{
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView status;
	ToggleButton toggle;
	Button button;
}
