/*
 * Holds the icon, text, amount and status views of one credit card row.
 */
package com.bravirel.creditapply.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CreditCardViewHolder{
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView amount;
	TextView status;
}
