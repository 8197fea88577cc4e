/*
 * When run on the Timer's thread, broadcasts the "time_to_alarm" action restricted to this app's
 * package. It carries the card number, the card object and the count passed in as id.
 */
package com.bravirel.creditapply.service;

import android.content.Context;
import android.content.Intent;

import com.bravirel.creditapply.domain.BillCard;
import com.bravirel.creditapply.log.Logger;

import java.util.TimerTask;

class AlarmTask extends TimerTask {
	private Context context;
	private BillCard card;
	private int cardId;

	/**
	 * alarm task(Broadcast)
	 * 
	 * @param context
	 * @param card
	 */
	public AlarmTask(Context context, BillCard card, int id) {

		this.context = context;
		this.card = card;
		this.cardId = id;
	}

	@Override
	public void run() {
		Intent intent = new Intent("time_to_alarm");
		intent.setPackage(context.getPackageName());
		intent.putExtra("card_no", card.card_no);
		intent.putExtra("card_id", cardId);
		intent.putExtra("billcard", card);
		context.sendBroadcast(intent);
		Logger.info("-2-----");

	}
}
