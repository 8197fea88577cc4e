/*
 * Records a start_DL event tagged start_DL_use, then calls checkInitFinished(true) like the
 * continue button. Finally it asks ApkDownloadHelper to open or download the app.
 */
package com.bravirel.creditapply.activity;

import android.content.Context;
import android.view.View;

import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.util.ApkDownloadHelper;

class IndexUseClickListener implements View.OnClickListener {
	
	final IndexActivity activity;
	
	IndexUseClickListener(IndexActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// 记录用户使用统计
		StatEvent se = new StatEvent("start_DL");
		se.putString("event", "start_DL_use");
		StatEventData.statTrack(se);
		
		activity.checkInitFinished(true);
		ApkDownloadHelper.openOrDownloadApp((Context) activity);
	}
	
}
