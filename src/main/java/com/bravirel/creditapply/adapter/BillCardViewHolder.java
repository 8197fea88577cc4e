/*
 * Caches the views of one editable bill card row. It is stored as the row view's tag, and the
 * status handler reads it back to rebind the row after a change.
 */
package com.bravirel.creditapply.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirel.creditapply.widgets.WiperSwitch;

public class BillCardViewHolder{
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
	WiperSwitch wiperSwitch;
	Button actionButton;
}
