/*
 * Shows the about screen: a version label, feedback and update entries, and a list view. A click
 * on the feedback entry records a stat event and opens the feedback screen. A click on the update
 * entry records a stat event and forces an update check through UmengUpdateAgent. When listeners
 * are attached, a background UpdateCheckTask starts only if the network is available; otherwise a
 * toast reports the missing network. Page timing is reported to UmengAnalytics between onResume
 * and onPause.
 */
package com.bravirel.creditapply.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.RecomendAppAdapter;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.domain.RecommendApp;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.NetworkUtil;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

public class AboutActivity extends BaseActivity {
	private LinearLayout feedbackItem, updateItem;
	TextView versionView;
	ListView recommendList;
	List<RecommendApp> recommendApps;
	String appName;
	String latestVersion;
	Handler handler = new AboutActivityHandler(this);

	RecomendAppAdapter recommendAdapter;

	@Override
	protected void createView(Bundle savedInstanceState) {
		versionView = (TextView) findViewById(R.id.actvivity_about_version);
		feedbackItem = (LinearLayout) findViewById(R.id.about_feedback);
		updateItem = (LinearLayout) findViewById(R.id.about_update);
		recommendList = (ListView) findViewById(R.id.list);

		feedbackItem.setOnClickListener(this);
		updateItem.setOnClickListener(this);
	}

	@Override
	protected void initObject() {
		titleName = getString(R.string.aboutActivity_title);
	}

	@Override
	public void onClick(View v) {
		// The base handling runs first, before this screen's own ids are matched.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.about_feedback:
			StatEventData.statTrack(StatEventData.about_opinion);
			new FeedbackAgent(AboutActivity.this).startFeedbackActivity();
			break;
		case R.id.about_update:
			StatEventData.statTrack(StatEventData.about_update);
			// The app key and environment come from AppState, not from values given at the call
			// site.
			UmengUpdateAgent.forceUpdate(AboutActivity.this, AppState.appKey, AppState.environment);
			break;
		}
	}

	@Override
	protected void onPause() {
		// Page end is recorded before super.onPause, just as onResume records page start before
		// super.onResume.
		UmengAnalytics.onPageEnd("about");
		UmengAnalytics.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		UmengAnalytics.onPageStart("about");
		UmengAnalytics.onResume(this);
		super.onResume();
	}

	@Override
	protected void otherMethod() {
		StatEventData.statTrack("about");
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.actvivity_about);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void viewAddListener() {
		// With no network, no task starts and only the toast is shown.
		if (NetworkUtil.isNetworkAvailable())
			new UpdateCheckTask(AboutActivity.this).start();
		else {
			DisplayUtil.showToastById(R.string.noneNetworkError);
		}
	}
}
