/*
 * Records a start_DL stat event with event=start_DL_continue, then calls checkInitFinished(true)
 * so the index activity goes on.
 */
package com.bravirel.creditapply.activity;

import android.view.View;

import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

class IndexContinueClickListener implements View.OnClickListener {

	final IndexActivity activity;
	
	IndexContinueClickListener(IndexActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// 记录用户使用统计
		StatEvent se = new StatEvent("start_DL");
		se.putString("event", "start_DL_continue");
		StatEventData.statTrack(se);
		
		// The event is tracked before this call, so it is recorded whatever the activity does
		// next.
		activity.checkInitFinished(true);
	}
	
}
