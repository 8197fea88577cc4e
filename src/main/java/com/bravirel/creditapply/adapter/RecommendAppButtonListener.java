/*
 * Click handler for a recommended app's action button. It logs one stat event carrying the app's
 * name, then opens the app's URL with an ACTION_VIEW intent through the adapter's context.
 */
package com.bravirel.creditapply.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bravirel.creditapply.domain.RecommendApp;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.StatEvent;

class RecommendAppButtonListener implements View.OnClickListener {

	final RecomendAppAdapter adapter;
	final RecommendApp app;

	RecommendAppButtonListener(RecomendAppAdapter recomendapter, RecommendApp recommendApp) {
		this.adapter = recomendapter;
		this.app = recommendApp;
	}

	@Override
	public void onClick(View view) {

		// aboutApp wins over applySuccess; otherwise applySuccess picks the success or failure
		// event, so with both flags false the failure event is logged.
		if(adapter.aboutApp){
			StatEvent event = new StatEvent(StatEventData.about_APP);   //关于APP
			event.putString(StatEventData.Apply_APP_id, app.getName());
			StatEventData.statTrack(event);
		}else if(!adapter.applySuccess){   //申请失败
			StatEvent event = new StatEvent(StatEventData.Apply_fail_APP);   //申卡失败app点击
			event.putString(StatEventData.Apply_APP_id, app.getName());
			StatEventData.statTrack(event);
		}else{ //申卡成功
			StatEvent  event = new StatEvent(StatEventData.Apply_success_APP);   //申卡成功app点击
			event.putString(StatEventData.Apply_APP_id, app.getName());
			StatEventData.statTrack(event);
		}
		
		// The URL is parsed as given, and whatever app the system picks for the view intent
		// handles it.
		Uri uri = Uri.parse(app.getUrl());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		adapter.context.startActivity(intent);
	}
}
