package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.domain.CreditGame;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler for the game card list. Every message dismisses the shared dialog. Then,
 * only if the activity behind the weak reference is still alive, a what=1001 message stores the
 * game's cards and rebuilds the list; what=1002 does nothing further.
 */
class GameCardHandler extends Handler {
	
	private CreditPinnedSectionListActivity activity;
	private final WeakReference<CreditPinnedSectionListActivity> activityRef;

	public GameCardHandler(WeakReference<CreditPinnedSectionListActivity> activity) {
		this.activityRef = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		CreditPinnedSectionListActivity.dismissDialog();
		activity = activityRef.get();
		if (activity != null) {
			switch (msg.what) {
			case 1001: // 列表返回
				CreditGame game = (CreditGame) msg.obj;
				
				if (game != null) {
					this.activity.gameCards = game.data;
					this.activity.setupList();
				}
				break;
			}
		}
	}
	
}
