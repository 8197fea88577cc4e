/*
 * Caches the views of a read-only bill row: the same fields as BillCardViewHolder without the
 * switch and action button.
 */
package com.bravirel.creditapply.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class BillViewHolder{
	ImageView icon;
	TextView title;
	TextView bankName;
	ImageView icon2;
	TextView cardNo;
	TextView dueDate;
	TextView payDate;
	TextView balance;
	TextView minPay;
	TextView statusText;
	TextView tip;
}
