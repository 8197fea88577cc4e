/*
 * Result screen of the no-card application flow, built in one of two modes chosen by the "success"
 * argument. Mode 1 lists the banks held by QaskTwoFragment and lets the user pick one and submit.
 * Mode 0 lists recommended banks that open an application web page, plus a link to an express loan
 * page. Submitting collects the mobile number from NoCardBasicInfoFragment, the current city, the
 * chosen bank and the device IMEI, then runs ApplySubmitTask on a background thread. Its result
 * comes back through the handler to ApplyResultHandler. Page-start and page-end analytics are
 * paired in onResume and onPause by mode.
 */
package com.bravirel.creditapply.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.activity.WebViewActivity;
import com.bravirel.creditapply.adapter.ApplyFailAdapter;
import com.bravirel.creditapply.adapter.ApplySuccessAdapter;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.domain.qaskdomain.QaskBank;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.NetworkUtil;
import com.bravirel.creditapply.util.ViewUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class NoCardApplyFragment extends ListenerFragment {

    /**
     * 1 means the success view and 0 the fail view; any other value builds neither view and
     * records no analytics.
     */
    private int successState;

    /**
     * Set only by BankItemClickListener; it stays null until a bank is tapped, which blocks
     * submission.
     */
    QaskBank selectedBank;

    /**
     * Weak reference handed to the handler so that pending messages do not keep this fragment
     * reachable.
     */
    WeakReference<NoCardApplyFragment> selfRef;
    Handler handler;

    public NoCardApplyFragment() {
        selfRef = new WeakReference<>(this);
        // Created in the constructor, so the handler binds to the looper of the thread that
        // constructs the fragment.
        handler = new ApplyResultHandler(selfRef);
    }

    private void startWebView(String url, String title) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        getActivity().startActivity(intent);
    }

    private void submitApply() {

        if (null == selectedBank) {
            DisplayUtil.showToast("请选择一个银行机构");
            return;
        }

        // ApplyResultHandler dismisses this indicator when any result arrives.
        showLoading(R.string.loading);

        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Assumes the basic-info fragment sits in the same activity under R.id.noCardBasicInfo; if
        // it is absent, reading mobile throws.
        NoCardBasicInfoFragment infoFragment = (NoCardBasicInfoFragment) fm.findFragmentById(R.id.noCardBasicInfo);

        HashMap<String, String> params = new HashMap<>();

        params.put("user_mobile", infoFragment.mobile);
        params.put("city_id", AppState.currentCity.getId());
        params.put("bank", selectedBank.getTitle());
        params.put("identifier", FrameApp.userInfo.getIMEI());

        // The network call runs off the UI thread, at one step below normal priority.
        Thread submitThread = new Thread(new ApplySubmitTask(this, params));
        submitThread.setPriority(Thread.NORM_PRIORITY - 1);
        submitThread.start();
    }

    public void showRecBanks(GridView recGrid) {

        FragmentManager fm = getActivity().getSupportFragmentManager();
        QaskTwoFragment qaskTwoFragment = (QaskTwoFragment) fm.findFragmentById(R.id.applyFirstSubmit);
        // Both grids read from QaskTwoFragment's bank group, so that fragment must exist under
        // R.id.applyFirstSubmit.
        List<QaskBank> recBanks = qaskTwoFragment.bankGroup.getRec_banks();

        ApplyFailAdapter adapter = new ApplyFailAdapter(getActivity(), recBanks);
        recGrid.setAdapter(adapter);

        ViewUtil.setGridViewHeightBasedOnChildren(recGrid, 4.0F);
        recGrid.setOnItemClickListener(new OfficialBankClickListener(this));
    }

    public void showBanks(GridView bankGrid, TextView tvHint) {

        FragmentManager fm = getActivity().getSupportFragmentManager();
        QaskTwoFragment qaskTwoFragment = (QaskTwoFragment) fm.findFragmentById(R.id.applyFirstSubmit);
        List<QaskBank> banks = qaskTwoFragment.bankGroup.getBanks();

        // The hint's existing text serves as the format string, so "%d banks" with 5 banks shows
        // "5 banks".
        tvHint.setText(String.format(tvHint.getText().toString(), banks.size()));

        ApplySuccessAdapter adapter = new ApplySuccessAdapter(getActivity(), banks);
        bankGrid.setAdapter(adapter);

        ViewUtil.setGridViewHeightBasedOnChildren(bankGrid, 4.0F);
        bankGrid.setOnItemClickListener(new BankItemClickListener(this, adapter));
    }

    public void addSuccessView(LinearLayout frameContent, LayoutInflater inflater) {
        View successView = inflater.inflate(R.layout.layout_apply_success_result, null);
        TextView tvHint = (TextView) successView.findViewById(R.id.hint);
        GridView bankGrid = (GridView) successView.findViewById(R.id.bankGridView);

        showBanks(bankGrid, tvHint);

        Button btnSubmit = (Button) successView.findViewById(R.id.submit);
        // This fragment is the click listener, and onClick dispatches on the button's id.
        btnSubmit.setOnClickListener(this);
        frameContent.addView(successView);
    }

    public void addFailView(LinearLayout frameContent, LayoutInflater inflater) {
        View failView = inflater.inflate(R.layout.layout_apply_fail_result,null);
        GridView grid = (GridView) failView.findViewById(R.id.bankGridView);
        RelativeLayout rlExpress = (RelativeLayout) failView.findViewById(R.id.rlExpress);
        // Tapping the express row reaches onClick under R.id.rlExpress.
        rlExpress.setOnClickListener(this);

        showRecBanks(grid);

        frameContent.addView(failView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Calls the base handler first, then handles this screen's own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit:
                submitApply();
                break;
            case R.id.rlExpress:
                // Appends the saved city id to the express page address before opening it.
                String url = "http://m.lender.example/express/?utm_source=wybk_android&city_id=" + SharedPrefs.getString2("cityid");
                startWebView(url, "示例快速借钱");
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reverse geocoding is requested only when a network is available.
        if (NetworkUtil.isNetworkAvailable()) {
            FrameApp.instance.reverseGeocodeIfNeeded();
        }

        // Arguments must be set. A missing "success" key reads as 0, which selects the fail view.
        successState = getArguments().getInt("success");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_apply_no_card, null);

        LinearLayout frameContent = (LinearLayout) mainView.findViewById(R.id.frameContent);

        // Picks the view and the matching analytics event from the mode read in onCreate.
        if (1 == successState) {
            addSuccessView(frameContent, inflater);
        	StatEventData.statTrack("nocard_Senior_success");
        } else if (0 == successState) {
            addFailView(frameContent, inflater);
        	StatEventData.statTrack("nocard_Senior_fail");
        }

        return mainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Ends the same page name that onResume started, so each start has a matching end.
        if (1 == successState) {
            UmengAnalytics.onPageEnd("nocard_Senior_success");
        } else if (0 == successState) {
            UmengAnalytics.onPageEnd("nocard_Senior_fail");
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (1 == successState) {
            UmengAnalytics.onPageStart("nocard_Senior_success");
        } else if (0 == successState) {
            UmengAnalytics.onPageStart("nocard_Senior_fail");
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
