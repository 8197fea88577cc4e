/*
 * Holds the title view of a game group's header row.
 */
package com.bravirel.creditapply.activity;

import android.widget.TextView;

public class HeaderViewHolder {

	final GameCardListAdapter adapter;
	
	public HeaderViewHolder(GameCardListAdapter adapter) {
		this.adapter = adapter;
	}
	
    public TextView titleView;
}
