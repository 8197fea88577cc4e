/*
 * Opens CreditCardDesActivity for the tapped card in one game group's grid. The CreditCard goes in
 * as the creditCard extra, and the activity is launched from the adapter's context.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravirel.creditapply.domain.CreditCard;

class GameCardItemClickListener implements AdapterView.OnItemClickListener {

	final GameCardListAdapter adapter;
	final GameListItem item;
	
	GameCardItemClickListener(GameCardListAdapter adapter, GameListItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes this group's cards, not rows of the outer list.
		CreditCard card = item.cards.get(position);
		Intent intent = new Intent(adapter.context, CreditCardDesActivity.class);
		intent.putExtra("creditCard", card);
		adapter.context.startActivity(intent);
	}
	
}
