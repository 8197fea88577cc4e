/*
 * Records a tapped answer option. It marks the option's position as selected, stores the answer in
 * answerTwo, answerThree or answerFour for the adapter's itemLayoutId 1, 2 or 3 (any other value
 * stores nothing), then redraws the grid.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

class QaskOptionClickListener implements View.OnClickListener {

	QaskOptionClickListener(QaskOneActivity.QaskAdapter adapter, int position, String answer) {
		this.adapter = adapter;
		this.position = position;
		this.answer = answer;
	}

	@Override
	public void onClick(View v) {
		adapter.setSelectedPosition(position);
		switch (adapter.itemLayoutId) {
		case 1:
			adapter.activity.answerTwo = answer;
			break;
		case 2:
			adapter.activity.answerThree = answer;
			break;
		case 3:
			adapter.activity.answerFour = answer;
			break;
		}

		adapter.notifyDataSetChanged();
	}

	final QaskOneActivity.QaskAdapter adapter;
	final int position;
	final String answer;
}
