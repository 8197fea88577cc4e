/*
 * Runs the home screen. It sizes and fills an ad banner pager, a bank grid, card grids and a
 * pull-up container; the container's state changes swap a hint text and rotate an arrow. Data
 * comes from local tables (cached ads, and banks for the current city) and from tasks started on
 * background threads at normal priority minus one. The bank list from the table is posted to the
 * handler as message 0. Static AppState fields steer the flow: AppState.enabled makes the next
 * onResume reload everything once, and currentCity feeds the city label and the request
 * parameters. onCreate must run before onCreateView, because it fills advertise and builds the
 * rotate animations that the banner and onStateChanged use.
 */
package com.bravirel.creditapply.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.activity.ApplyRecordActivity;
import com.bravirel.creditapply.activity.RebateActiveWebViewActivity;
import com.bravirel.creditapply.activity.SelectCityActivity;
import com.bravirel.creditapply.activity.SelectCreditActivity;
import com.bravirel.creditapply.activity.WebViewActivity;
import com.bravirel.creditapply.adapter.BankAdapter;
import com.bravirel.creditapply.database.AdvertiseTable;
import com.bravirel.creditapply.database.LocationBankTable;
import com.bravirel.creditapply.domain.Bank;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.domain.advertise.Active;
import com.bravirel.creditapply.domain.advertise.Advertise;
import com.bravirel.creditapply.domain.bankerlan.BankerCity;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.http.ApiRequestHelper;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.ApkDownloadHelper;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.NetworkUtil;
import com.bravirel.creditapply.util.ViewUtil;
import com.bravirel.creditapply.widgets.CDFocusPager;
import com.bravirel.creditapply.widgets.CircleFlowIndicator;
import com.bravirel.creditapply.widgets.ScrollViewContainer;
import com.bravirel.creditapply.widgets.StateChangeListener;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndexFragment extends LoadingFragment implements View.OnClickListener, StateChangeListener {

    /**
     * Set by newInstance to the index text written twice with a space between. It is saved and
     * restored under the TestFragment:Content key.
     */
    private String contentText;
    /**
     * Holds this fragment only through a weak reference. It receives the bank list as message 0,
     * and showAdvertise schedules message 10 on it.
     */
    Handler handler;
    private TextView hintText;
    private TextView recordText;
    /**
     * Built in initAnimations, together with upRotate, so both stay null until onCreate has run.
     */
    private RotateAnimation downRotate;
    ImageView recordDot;
    private View rebateBanner;
    ImageView arrowImage;
    View headerView;
    GridView topGrid;
    TextView cityText;
    GridView bankGrid;
    /**
     * True only when AppState.httpClient exists and reports status true at onCreate time. It
     * decides whether the rebate banner shows and whether the reminder is scheduled, and it is
     * passed to BankAdapter.
     */
    public boolean rebateEnabled;
    CDFocusPager focusPager;
    CircleFlowIndicator indicator;

    GridView cardGrid;
    GridView bottomGrid;
    ScrollViewContainer scrollContainer;
    /**
     * 信用卡列表
     */
    List<CreditCard> creditCards;
    BankAdapter bankAdapter;
    /**
     * 广告
     */
    Advertise advertise;
    BankerCity bankerCity;

    /**
     * True while the pull-up list is open. It guards the done states 10 and 11, so each open or
     * close animates and is tracked only once.
     */
    boolean expanded;
    private RotateAnimation upRotate;
    FrameLayout bannerContainer;

    /**
     * contentText starts empty, so an instance made without newInstance saves an empty string.
     */
    public IndexFragment() {
        contentText = "";
        handler = new IndexHandler(new WeakReference<IndexFragment>(this));
    }

    public static IndexFragment newInstance(String index) {
        IndexFragment f = new IndexFragment();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 2; i++)
            builder.append(index).append(" ");

        // Drops the trailing space the loop leaves. For example, index "5" builds "5 5 ", which
        // becomes "5 5"; the builder is never empty here because the loop always appends twice.
        builder.deleteCharAt(builder.length() - 1);
        f.contentText = builder.toString();
        return f;
    }


    void openWebPage(String url, String title) {
        // The page opens only when showGuideDialog returns false; when it returns true, nothing is
        // started.
        if (!ApkDownloadHelper.showGuideDialog(getActivity())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            getActivity().startActivity(intent);
        }
    }


    private void bindBankClick() {
        bankGrid.setOnItemClickListener(new BankClickListener(this));
    }


    private void showRebateReminder() {
        // Skipped when the rebate feature is off or the RebateActiveReminder preference is true.
        // Otherwise ReminderHandler gets message 0 one second later. It depends on rebateEnabled
        // already being set, which is why onCreate calls it last.
        if (!rebateEnabled) return;
        if (SharedPrefs.getBoolean2("RebateActiveReminder")) return;
        new ReminderHandler(this).sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onStateChanged(int state, boolean done) {
        // States 0 and 1 arrive before the drag completes and only rotate the arrow: 0 turns it to
        // -180 degrees and 1 turns it back. Clearing first stops a half-run rotation from carrying
        // on.
        if (!done && state == 0) {
            arrowImage.clearAnimation();
            arrowImage.startAnimation(upRotate);
        } else if (!done && 1 == state) {
            arrowImage.clearAnimation();
            arrowImage.startAnimation(downRotate);
        } else if (done && 10 == state) {
            // If the container reports it has not laid out yet, pendingLayout is set and the
            // container takes focus before the list opens.
            if (!scrollContainer.laidOut) {
                scrollContainer.pendingLayout = true;
                scrollContainer.requestFocus();
            }
            // Only the first done-10 after a close runs the fade, switches the hint to the
            // pull-down text and tracks index_card_listin. Later ones only repeat the layout check
            // above.
            if (!expanded) {
                Animation animation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.alpha2);
                cityText.startAnimation(animation);
                expanded = true;
                hintText.setText("向下拉返回");
                animation.setAnimationListener(new HideAnimationListener(this));
                StatEventData.statTrack("index_card_listin");
            }
        } else if (done && 11 == state && expanded) {
            hintText.setText("向上拉看看大家都办什么卡?");
            Animation animation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.flip);
            animation.setAnimationListener(new ShowAnimationListener(this));
            cityText.startAnimation(animation);
            expanded = false;
            StatEventData.statTrack("index_card_listout");
        }
    }

    public void initRebateBanner(View view) {
        recordDot = (ImageView) view.findViewById(R.id.rebate_point);
        rebateBanner = view.findViewById(R.id.rebate_banner);
        rebateBanner.setOnClickListener(this);
        rebateBanner.setVisibility(rebateEnabled ? View.VISIBLE : View.GONE);
    }

    public void showAdvertise(Advertise ad) {
        // A null ad, a null active list or an empty list leaves the banner unchanged.
        if (ad == null || ad.getActive() == null || ad.getActive().size() < 1) return;
        try {
            List<Active> actives = ad.getActive();
            // A single ad hides the indicator dots. Two or more show them, with the count set to
            // the list size and the first dot selected.
            if (actives.size() <= 1) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
            indicator.count = actives.size();
            indicator.setSelection(0);
            focusPager.setItems(actives);
            // Removing any queued message 10 before sending keeps repeated calls from stacking
            // several; the next one fires 3000 ms later.
            handler.removeMessages(10);
            handler.sendEmptyMessageDelayed(10, 3000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void loadData(boolean location) {
        // When offline, a toast is shown and neither the loading indicator nor the task starts.
        if (!NetworkUtil.isNetworkAvailable()) {
            DisplayUtil.showToastById(R.string.error_net_failure);
            return;
        }

        showLoading(R.string.data_loading);
        Runnable thread = new IndexLoadTask(this);
        Thread task = new Thread(thread);
        task.setPriority(Thread.NORM_PRIORITY - 1);
        task.start();
    }

    public void initBanner(View v) {
        bannerContainer = (FrameLayout) v.findViewById(R.id.banner_container);
        indicator = (CircleFlowIndicator) v.findViewById(R.id.indicator);
        focusPager = (CDFocusPager) v.findViewById(R.id.banner);
        int width = FrameApp.instance.utils.getWidthPixels();
        // Keeps a 640:200 ratio to the screen width. For example, 1080 px wide gives 1080*200/640
        // = 337.5, truncated to 337 px high.
        int height = (int) (width * 200 / 640f);

        // These LinearLayout params expect bannerContainer's parent to be a LinearLayout; the
        // FrameLayout params below expect the pager to sit in a FrameLayout.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        bannerContainer.setLayoutParams(params);

        FrameLayout.LayoutParams focusParams = new FrameLayout.LayoutParams(width, height);
        focusPager.setLayoutParams(focusParams);

        focusPager.setPageListener(new BannerPageListener(this));
        focusPager.setOnTouchListener(new BannerTouchListener(this));
        // advertise was filled from the local table in onCreate, so cached ads show as soon as the
        // view is built.
        showAdvertise(advertise);
    }

    public void initAnimations() {
        // Rotates the arrow about its center from 0 to -180 degrees in 250 ms; downRotate reverses
        // it in 200 ms. fillAfter holds the end angle between states.
        upRotate = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        upRotate.setInterpolator(new LinearInterpolator());
        upRotate.setDuration(250);
        upRotate.setFillAfter(true);
        downRotate = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        downRotate.setInterpolator(new LinearInterpolator());
        downRotate.setDuration(200);
        downRotate.setFillAfter(true);
    }

    public void loadCards() {
        // Same network check as loadData, but no loading indicator is shown here.
        if (!NetworkUtil.isNetworkAvailable()) {
            DisplayUtil.showToastById(R.string.error_net_failure);
        } else {
            Runnable thread = new RecommendCardsTask(this);
            Thread task = new Thread(thread);
            task.setPriority(Thread.NORM_PRIORITY - 1);
            task.start();
        }
    }

    public void loadBanks() {
        // Runs BankerCityLoadTask on the calling thread, not a new one, so the caller waits until
        // it finishes.
        Runnable thread = new BankerCityLoadTask(this);
        thread.run();
    }

    public void loadActives() {
        // Cached actives are read first, so advertise is never null after this call, even when
        // offline.
        AdvertiseTable table = new AdvertiseTable(getActivity());
        List<Active> actives = table.queryAll();
        advertise = new Advertise();
        advertise.setActive(actives);
        if (!NetworkUtil.isNetworkAvailable()) {
            DisplayUtil.showToastById(R.string.error_net_failure);
        } else {
            Runnable thread = new AdvertiseLoadTask(this);
            Thread task = new Thread(thread);
            task.setPriority(Thread.NORM_PRIORITY - 1);
            task.start();
        }
    }

    /**
     * 读取银行信息
     */
    public void loadBankList() {
        // Reads the banks for the city from the local table and posts them as message 0 with the
        // list in obj. The handler processes the message after this method returns.
        LocationBankTable table = new LocationBankTable(getActivity());
        List<Bank> banks = table.queryByCity();
        Message message = handler.obtainMessage();
        message.obj = banks;
        message.what = 0;
        handler.sendMessage(message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs before super.onActivityCreated, when the views from onCreateView already exist.
        loadBankList();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(getActivity(), SelectCreditActivity.class);
        switch (v.getId()) {
            case R.id.city_select:
                StatEventData.statTrack(StatEventData.index_city);
                startActivity(new Intent(getActivity(), SelectCityActivity.class));
                break;
            case R.id.right:
                StatEventData.statTrack("index_record_inquire2");
                final Intent opt = new Intent(getActivity(), ApplyRecordActivity.class);
                // pointShowing tells ApplyRecordActivity the dot was visible. The dot is then
                // hidden whether or not it showed.
                if (recordDot.isShown()) {
                    opt.putExtra("pointShowing", true);
                }
                startActivity(opt);
                recordDot.setVisibility(View.GONE);
                break;
            case R.id.rebate_banner:
                try {
                    // The base parameters, plus city_id when a city is set, are signed, turned
                    // into a query string and appended to the rebate page address.
                    Map<String, String> map = ApiRequest.baseParams();
                    if (AppState.currentCity != null) {
                        map.put("city_id", AppState.currentCity.getId());
                    }

                    String query = ApiRequestHelper.buildQuery(ApiRequest.signParams(map));
                    String link = "https://www.cardapp.example/credit/appactive/activeIndex" + query;
                    RebateActiveWebViewActivity.start(getActivity(), link, null);
                    StatEventData.statTrack("Rebate_Banner");
                } catch (UnsupportedEncodingException e) {

                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the text that onSaveInstanceState stored under the same key.
        if (savedInstanceState != null && savedInstanceState.containsKey("TestFragment:Content")) {
            String s = savedInstanceState.getString("TestFragment:Content");
            contentText = s;
        }
        StatEventData.statTrack("index");

        // Setting enabled makes the following onResume reload data and cards once.
        AppState.enabled = true;
        rebateEnabled = AppState.httpClient != null && AppState.httpClient.isStatus();

        // Order matters here: advertise and both rotations must exist before onCreateView calls
        // initBanner and before any drag reaches onStateChanged.
        loadActives();

        initAnimations();

        showRebateReminder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_index, container, false);

        headerView = v.findViewById(R.id.index_header);

        initBanner(v);

        initRebateBanner(v);

        scrollContainer = (ScrollViewContainer) v.findViewById(R.id.scrollview_container);
        scrollContainer.setStateListener(this);

        topGrid = (GridView) v.findViewById(R.id.top_index_grid);
        // The top grid is sized to the full screen width and height.
        ViewGroup.LayoutParams topParams = new FrameLayout.LayoutParams(FrameApp.instance.utils.getWidthPixels(),
                FrameApp.instance.utils.getHeightPixels());
        topGrid.setLayoutParams(topParams);
        topGrid.setOnItemClickListener(new CreditCardClickListener(this));

        bankGrid = (GridView) v.findViewById(R.id.bank_grid);
        cityText = (TextView) v.findViewById(R.id.city_select);
        recordText = (TextView) v.findViewById(R.id.right);
        cardGrid = (GridView) v.findViewById(R.id.boutique_grid);

        // AppState.banks is shared; it is created empty here only if it is still null.
        if (AppState.banks == null) {
            AppState.banks = new ArrayList<Bank>();
        }
        // BankAdapter starts with null data and the rebate flag read in onCreate.
        bankAdapter = new BankAdapter(getActivity(), null, rebateEnabled);
        bankGrid.setAdapter(bankAdapter);
        ViewUtil.setGridViewHeightBasedOnChildren(bankGrid, 4);
        cityText.setOnClickListener(this);
        if (AppState.currentCity != null) {
            cityText.setText(" " + AppState.currentCity.getName());
        }
        recordText.setOnClickListener(this);

        bankGrid.setFocusable(false);

        bindBankClick();


        hintText = (TextView) v.findViewById(R.id.hint_text);
        // Starts with the pull-up hint, which onStateChanged restores on close.
        hintText.setText("向上拉看看大家都办什么卡?");
        arrowImage = (ImageView) v.findViewById(R.id.pull_icon);

        bottomGrid = (GridView) v.findViewById(R.id.bottom_index_grid);
        bottomGrid.setOnItemClickListener(new TopicClickListener(this));
        return v;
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
    public void onPause() {// 统计页面结束
        // Pairs with onPageStart in onResume to bracket the page's stats.
        UmengAnalytics.onPageEnd("index");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when enabled is set and a city is chosen. Clearing enabled at the end makes
        // later resumes skip this block until something sets it again.
        if (AppState.enabled && AppState.currentCity != null) {
            cityText.setText(" " + AppState.currentCity.getName());
            if (NetworkUtil.isNetworkAvailable()) {
                showLoading(R.string.data_loading);
            }
            loadData(true);
            loadCards();
            // Both container flags are reset, so the next done-10 state runs the layout check
            // again.
            scrollContainer.laidOut = false;
            scrollContainer.pendingLayout = false;
            AppState.enabled = false;
        }

        // ApplyStatusTask starts on every resume while online, whatever the enabled flag says.
        if (NetworkUtil.isNetworkAvailable()) {
            Runnable thread = new ApplyStatusTask(this);
            Thread task = new Thread(thread);
            task.setPriority(Thread.NORM_PRIORITY - 1);
            task.start();
        }
        UmengAnalytics.onPageStart("index");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TestFragment:Content", contentText);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setMenuVisibility(boolean isVisible) {
        super.setMenuVisibility(isVisible);
        // Hides the root view while the menu is hidden and shows it when visible. Before
        // onCreateView there is no view, so nothing changes.
        if (getView() != null)
            getView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
