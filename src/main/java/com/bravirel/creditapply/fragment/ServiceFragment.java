/*
 * Shows a service menu of six entries, each opening an activity or a web page. Each entry calls
 * ApkDownloadHelper.showGuideDialog first and navigates only when that returns false. Five of the
 * six entries also log a stat event. A content string is carried through the saved instance state,
 * and the root view is hidden whenever the menu is marked invisible.
 */
package com.bravirel.creditapply.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.activity.AboutActivity;
import com.bravirel.creditapply.activity.ApplyRecordActivity;
import com.bravirel.creditapply.activity.BankCheckActicity;
import com.bravirel.creditapply.activity.BankServiceActicity;
import com.bravirel.creditapply.activity.WebViewActivity;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.ApkDownloadHelper;

public class ServiceFragment extends LoadingFragment {

	
	/**
	 * Restored from saved state in onCreate and written back in onSaveInstanceState; it starts
	 * empty.
	 */
	private String savedContent = "";
	
	private TextView titleView;
	private View aboutView;
	private View guidelinesView;//信用卡办卡攻略
	private View strategyView;
	private View queryView;
	private View bankServiceView;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// The about and guidelines rows open fixed pages in WebViewActivity through openWebPage,
		// which does its own guide-dialog check. The other rows check inline. The title row logs
		// no event, and service_phone logs two.
		switch (view.getId()) {
		case R.id.service_title:
			if (!ApkDownloadHelper.showGuideDialog(getActivity()))
				startActivity(new Intent(getHostActivity(), AboutActivity.class));
			break;
		case R.id.service_about:
			StatEventData.statTrack("Service_New_Guidelines");
			openWebPage("http://m.creditsite.example/credit/f-xuzhi", getString(R.string.notice));
			break;
		case R.id.service_guidelines:
			StatEventData.statTrack("Service_Card_Strategy");
			openWebPage("http://m.creditsite.example/credit/f-gonglue", getString(R.string.strategy));
			break;
		case R.id.service_strategy:
			StatEventData.statTrack("Service_Query_Application");
			if (!ApkDownloadHelper.showGuideDialog(getActivity()))
				startActivity(new Intent(getActivity(), ApplyRecordActivity.class));
			break;
		case R.id.service_query:
			StatEventData.statTrack("Service_Query_Application_Official");
			if (!ApkDownloadHelper.showGuideDialog(getActivity())) {
				Intent intent = new Intent();
				intent.setClass(getHostActivity(), BankCheckActicity.class);
				startActivity(intent);
			}
			break;
		case R.id.service_phone:
			StatEventData.statTrack("Service_Pone_Bank");
			StatEventData.statTrack(StatEventData.index_record_inquire);
			if (!ApkDownloadHelper.showGuideDialog(getActivity())) {
				startActivity(new Intent(getActivity(), BankServiceActicity.class));
			}
			break;
		}
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatEventData.statTrack("index_record");
		// Only a re-created fragment has saved state; a fresh one keeps the empty default.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("BankBranchFragment:Content"))
				savedContent = savedInstanceState.getString("BankBranchFragment:Content");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.service_home, null);
		bindViews(view);
		return view;
	}

	private void bindViews(View v) {
		titleView = (TextView) v.findViewById(R.id.service_title);
		aboutView = v.findViewById(R.id.service_about);
		guidelinesView = v.findViewById(R.id.service_guidelines);
		strategyView = v.findViewById(R.id.service_strategy);
		queryView = v.findViewById(R.id.service_query);
		bankServiceView = v.findViewById(R.id.service_phone);
		
		titleView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		guidelinesView.setOnClickListener(this);
		strategyView.setOnClickListener(this);
		queryView.setOnClickListener(this);
		bankServiceView.setOnClickListener(this);
	}
	
	/**
	 * Ties the root view's visibility to the menu's, so hiding this fragment's menu also hides its
	 * page. Before the view exists, only the menu flag changes.
	 */
	@Override
	public void setMenuVisibility (boolean visible) {
		super.setMenuVisibility(visible);
		if (getView() != null) {
			getView().setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * Returns without navigating when the guide dialog was shown. Otherwise it starts
	 * WebViewActivity with url and title extras.
	 */
	private void openWebPage (String uri, String title) {
		
		if (ApkDownloadHelper.showGuideDialog(getActivity()))
			return;
		
		Intent intent = new Intent();
		intent.setClass(getActivity(), WebViewActivity.class);
		intent.putExtra("url", uri);
		intent.putExtra("title", title);
		getActivity().startActivity(intent);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	public static ServiceFragment newInstance(String data) {
		ServiceFragment fragment = new ServiceFragment();
		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same key that onCreate reads.
		outState.putString("BankBranchFragment:Content", savedContent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// The page-analytics start here pairs with the end call in onPause, both under the same
		// page name.
		UmengAnalytics.onPageStart("Cre_Service");
		super.onResume();
	}

	@Override
	public void onPause() {
		UmengAnalytics.onPageEnd("Cre_Service");
		super.onPause();
	}
}
