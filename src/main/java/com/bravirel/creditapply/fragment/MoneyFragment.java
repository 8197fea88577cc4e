/*
 * Shows a tab of loan and wealth tiles and opens a page for the tapped one. onCreateView finds the
 * tiles, sizes them and makes this fragment their click listener. Each loan tap builds a search
 * URL with the stored city id and hands it to openWebPage. openWebPage adds the environment suffix
 * and opens WebViewActivity unless the download guide dialog is shown. The wealth tile opens
 * LicaiActivity behind the same guard.
 */
package com.bravirel.creditapply.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.activity.LicaiActivity;
import com.bravirel.creditapply.activity.WebViewActivity;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.ApkDownloadHelper;

/**
 * 进钱 tab fragment
 */
public class MoneyFragment extends LoadingFragment implements
		View.OnClickListener {
	
	public static MoneyFragment newInstance(String parameter) {
		MoneyFragment f = new MoneyFragment();
		return f;
	}

    /**
     * Built when the instance is constructed, so it holds AppState.environment as it was at that
     * moment. It starts with & because every loan URL already has a query string.
     */
    private String utmSuffix = "&utm_medium=" + AppState.environment;
  
	private LinearLayout smallLoanLayout;
	private LinearLayout businessLoanLayout;
	private LinearLayout mortgageLoanLayout;
	private LinearLayout shiftLoanLayout;

	private RelativeLayout expressLayout;
	/**
	 * 理财 layout
	 */
	private RelativeLayout licaiLayout;

	private String content = "";


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void bindViews(View rootView) {
		smallLoanLayout = (LinearLayout)rootView.findViewById(R.id.layoutSmallLoan);
		// Tile width is 319/640 of the screen width, and height keeps a 150:274 ratio. On a
		// 1080-pixel-wide screen that gives 538 by 294 pixels after int truncation.
		int screenW = (int)(319*FrameApp.instance.utils.getWidthPixels()/640f);
		LinearLayout.LayoutParams pms = new LinearLayout.LayoutParams(screenW,(int)((float)((float)150*screenW/(float)274)));
		// The same LayoutParams instance goes to all four loan tiles, so they share one size; the
		// express and wealth layouts keep their XML sizes.
		smallLoanLayout.setLayoutParams(pms);
		businessLoanLayout = (LinearLayout)rootView.findViewById(R.id.layoutBusinessLoan);
		businessLoanLayout.setLayoutParams(pms);
		mortgageLoanLayout = (LinearLayout)rootView.findViewById(R.id.layoutMortgageLoan);
		mortgageLoanLayout.setLayoutParams(pms);
		shiftLoanLayout = (LinearLayout)rootView.findViewById(R.id.layoutShiftLoan);
		shiftLoanLayout.setLayoutParams(pms);
		expressLayout = (RelativeLayout)rootView.findViewById(R.id.layoutExpress);
		licaiLayout = (RelativeLayout)rootView.findViewById(R.id.layoutLegalWealthPackage);
	}
	
	private void openWebPage(String url, String caption) {
		// The page opens only when showGuideDialog returns false; otherwise nothing else happens
		// for this tap.
		if(!ApkDownloadHelper.showGuideDialog(getActivity())){
			url += utmSuffix;
			Intent intent = new Intent();
			intent.setClass(getActivity(),WebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", caption);
			getActivity().startActivity(intent);
		}
	}	

	/**
	 * Must run after bindViews, because it uses the layouts that method looks up; onCreateView
	 * calls the two in that order.
	 */
	public void bindClickListeners() {
		smallLoanLayout.setOnClickListener(this);
		businessLoanLayout.setOnClickListener(this);
		mortgageLoanLayout.setOnClickListener(this);
		shiftLoanLayout.setOnClickListener(this);
		expressLayout.setOnClickListener(this);
		licaiLayout.setOnClickListener(this);
	}	


	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The loan cases differ only in their query parameters and title. city_id comes from the
		// cityid value in SharedPrefs and is read on every tap.
		case R.id.layoutSmallLoan: {
			// 贷款 - 小额信用贷
			String url = "http://m.lender.example/search?application_type=9&op_type=4&loan_limit=1&loan_term=12&utm_source=wybk_android&city_id=" + SharedPrefs.getString2("cityid");
			openWebPage(url, "小额信用贷款");
		}
			break;
		case R.id.layoutBusinessLoan: {
			// 贷款 - 经营贷款
			String url = "http://m.lender.example/search?application_type=1&loan_limit=5&loan_term=12&utm_source=wybk_android&city_id=" + SharedPrefs.getString2("cityid");
			openWebPage(url, "小额经营贷款");
		}
			break;
		case R.id.layoutMortgageLoan: {
			// 贷款 - 抵押贷款
			String url = "http://m.lender.example/search?application_type=9&loan_limit=50&loan_term=12&guarantee_type=1&utm_source=wybk_android&city_id=" + SharedPrefs.getString2("cityid");
			openWebPage(url, "抵押房产贷款");
		}
			break;
		case R.id.layoutShiftLoan: {
			// 贷款 - 上班一族贷款
			String url = "http://m.lender.example/search?application_type=9&op_type=4&loan_limit=5&loan_term=12&utm_source=wybk_android&city_id=" + SharedPrefs.getString2("cityid");
			openWebPage(url, "上班一族贷款");
		}
			break;
		case R.id.layoutExpress: {
			// 贷款 - 快速借钱 H5
			String url = "http://m.lender.example/express/?utm_source=wybk_android&city_id=" + SharedPrefs.getString2("cityid");
			openWebPage(url, "易贷快速借钱");
		}
		break;
		case R.id.layoutLegalWealthPackage: {
			// 理财
			if(!ApkDownloadHelper.showGuideDialog(getActivity())){
				Intent intent = new Intent(getActivity(),LicaiActivity.class);
				startActivity(intent);
			}
		}
		break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores only when the bundle has the key; a first launch keeps the empty default.
		if (savedInstanceState != null && savedInstanceState.containsKey("MoneyMoneyFragment:Content")) {
			content = savedInstanceState.getString("MoneyMoneyFragment:Content");
		}
		StatEventData.statTrack("index_money");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home_money, null);
		bindViews(rootView);
		bindClickListeners();
		return rootView;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}


	@Override
	public void onPause() {
		UmengAnalytics.onPageEnd("index_money");
		super.onPause();
	}

	@Override
	public void onResume() {
		UmengAnalytics.onPageStart("index_money");
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This key must match the one read in onCreate.
		outState.putString("MoneyMoneyFragment:Content", content);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// Hides the whole tab view with GONE when the menu is invisible and shows it otherwise;
		// the null check covers calls made while no view exists.
		if (getView() != null) {
			getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
		}
	}
}
