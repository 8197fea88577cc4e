/*
 * Caches the title, description and card-grid views of a game content row, stored as that row
 * view's tag.
 */
package com.bravirel.creditapply.activity;

import android.widget.GridView;
import android.widget.TextView;

public class GameCardViewHolder {

	final GameCardListAdapter adapter;
	
	public GameCardViewHolder(GameCardListAdapter adapter) {
		this.adapter = adapter;
	}
    public TextView titleView;
	public TextView descView;
	public GridView cardGrid;
	
}
