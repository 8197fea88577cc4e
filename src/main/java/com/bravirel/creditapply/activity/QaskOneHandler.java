/*
 * Drives the first quiz screen from messages. Message 1 opens the second quiz step with the id,
 * bank and basic answers, message 2 opens the failure screen with the server text, and message 10
 * fills the three choice grids from the loaded basic questions. Questions are matched to grids by
 * the ids "2", "3" and "4", and a grid is filled only when its question and option map exist.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.domain.Qask;
import com.bravirel.creditapply.util.ViewUtil;

import java.util.Iterator;
import java.util.List;

class QaskOneHandler extends Handler {

	QaskOneHandler(QaskOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		BaseFragementActivity.dismissProgressDialog();
		switch (message.what) {
			case 1: {
				Intent intent = new Intent(this.activity, QaskTwoActivity.class);
				intent.putExtra("id_md5", activity.idMd5);
				intent.putExtra("bank_id", activity.bankId);
				intent.putExtra("basic", activity.jsonBody);
				this.activity.startActivity(intent);
				return;
			}
			case 2: {
				String result = (String) message.obj;
				Intent intent = new Intent(this.activity, FailureActivity.class);
				intent.putExtra("result", result);
				this.activity.startActivity(intent);
				return;
			}
			case 10: {
				List questions = (List) message.obj;
				// A null or empty list leaves every grid untouched; QaskLoadCallback sends null
				// when the basic list is missing.
				if (questions == null || questions.isEmpty()) {
					return;
				}

				Iterator iterator = questions.iterator();

				while (iterator.hasNext()) {
					Qask qask = (Qask) iterator.next();
					// Ids other than the three listed are ignored; with duplicate ids, the last
					// question wins.
					if (qask.getId().equals("2")) {
						activity.choiceOne = qask;
					} else if (qask.getId().equals("3")) {
						activity.choiceTwo = qask;
					} else if (qask.getId().equals("4")) {
						activity.choiceThree = qask;
					}
				}

				if (activity.choiceOne != null && activity.choiceOne.getMap() != null) {
					QaskOneActivity.QaskAdapter adapter = new QaskOneActivity.QaskAdapter(activity, this.activity, 1, activity.choiceOne.getMap());
					activity.gridFirst.setAdapter(adapter);
					ViewUtil.setGridViewHeightBasedOnChildren(activity.gridFirst, 3.0F);
				}

				if (activity.choiceTwo != null && activity.choiceTwo.getMap() != null) {
					QaskOneActivity.QaskAdapter adapter = new QaskOneActivity.QaskAdapter(activity, this.activity, 2, activity.choiceTwo.getMap());
					activity.gridSecond.setAdapter(adapter);
					ViewUtil.setGridViewHeightBasedOnChildren(activity.gridSecond, 3.0F);
				}
			}
			// Only case 10 reaches the third grid below; cases 1 and 2 and all other messages
			// return first.
			break;
			default: {
				return;
			}
		}

		// The third grid is filled after the switch, under the same null checks as the first two.
		if (activity.choiceThree != null && activity.choiceThree.getMap() != null) {
			QaskOneActivity.QaskAdapter adapter = new QaskOneActivity.QaskAdapter(activity, this.activity, 3, activity.choiceThree.getMap());
			activity.gridThird.setAdapter(adapter);
			ViewUtil.setGridViewHeightBasedOnChildren(activity.gridThird, 3.0F);
		}

	}

	final QaskOneActivity activity;
}
