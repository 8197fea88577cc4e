/*
 * Holds one main-list card row's views plus its root view, and keeps the adapter passed in at
 * construction.
 */
package com.bravirel.creditapply.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CreditMainCardViewHolder{
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
	public TextView status;
	public ImageView badge;
	public  View view;
	final CreditMainCardListdapter adapter;
	CreditMainCardViewHolder(CreditMainCardListdapter adapter) {
		this.adapter = adapter;
	}
	
}
