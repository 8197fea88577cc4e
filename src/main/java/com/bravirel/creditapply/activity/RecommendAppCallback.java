/*
 * Reads the update-check reply. It sets the activity's latestVersion when that key is present, and
 * keeps only the recommended apps whose android entry parses to a map with a url, copying that url
 * onto each app. The filtered list, possibly empty, always goes to the activity's handler as
 * message 0.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.bravirel.creditapply.domain.RecommendApp;
import com.bravirel.creditapply.http.ApiCallback;
import com.bravirel.creditapply.util.JsonTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class RecommendAppCallback extends ApiCallback {

	RecommendAppCallback(UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		Map map = JsonTools.toMap(result);
		// Without the key, latestVersion keeps its previous value.
		if (map != null && map.containsKey("latest_version")) {
			task.activity.latestVersion = (String) map.get("latest_version");
		}

		List apps = JsonTools.toListBean(result, RecommendApp.class,
				"recommend_app");
		ArrayList validApps = new ArrayList();
		if (apps != null && !apps.isEmpty()) {
			Iterator iterator = apps.iterator();

			while (iterator.hasNext()) {
				RecommendApp app = (RecommendApp) iterator.next();
				Map androidInfo = JsonTools.toMap(app.getAndroid());
				if (androidInfo != null && androidInfo.containsKey("url")) {
					app.setUrl((String) androidInfo.get("url"));
					validApps.add(app);
				}
			}
		}

		Message message = task.activity.handler.obtainMessage();
		message.what = 0;
		message.obj = validApps;
		task.activity.handler.sendMessage(message);
	}

	final UpdateCheckTask task;
}
