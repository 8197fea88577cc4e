/*
 * Runs the launch screen. setLayout picks either the start page or the plain launch layout.
 * otherMethod starts threads for launch data, the start request and the city list, plus an
 * EmailLoadTask, and createView starts NoticeIntentService. The package-private flags cityLoaded,
 * billListLoaded and rebateActivated gate checkInitFinished, which leaves for the guide, city
 * selection or the main screen once all three are true, or on a click from the start page. The
 * bill import service is bound while the activity is resumed and unbound on pause.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.baidu.mapapi.search.MKSearch;
import com.bravirel.creditapp.receiver.PushNotifier;
import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.AppGuide;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.service.AlarmService;
import com.bravirel.creditapply.service.ImportBillService;
import com.bravirel.creditapply.service.ImportListener;
import com.bravirel.creditapply.service.NoticeIntentService;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.stat.StatTracker;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.sync.EmailLoadTask;
import com.bravirel.creditapply.util.ApkDownloadHelper;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.JsonTools;
import com.bravirel.creditapply.util.NetworkUtil;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.financeasis.AppWidgetHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class IndexActivity extends BaseActivity {
    ImportBillService billService;
    EmailLoadTask cityManager;
    boolean cityLoaded = false;
    /**
     * Starts true, while cityLoaded and rebateActivated start false.
     */
    boolean billListLoaded = true;
    boolean rebateActivated = false;
    /**
     * Set when checkInitFinished opens the next screen; every later call returns at once, so the
     * next screen is never opened twice.
     */
    private boolean entered = false;
    IndexHandler handler = new IndexHandler(new WeakReference<IndexActivity>(this));
    private TextView startButton;
    private TextView skipButton;
    private MKSearch mapSearch = null;
    private boolean guideShown = false;
    private ServiceConnection billConnection = new IndexServiceConnection(this);
    ImportListener billCallback = new IndexImportListener(this);

    /**
     * Runs from setLayout. The start page's two buttons both lead on through click listeners.
     */
    private void initStartView() {
        // Showing the start page sets guideShown. From then on checkInitFinished ignores automatic
        // calls and only a click moves on.
        if (ApkDownloadHelper.shouldShowStartPage(this)) {
            StatEvent event = new StatEvent("start_DL");
            event.putString("event", "page_start");
            StatEventData.statTrack(event);

            guideShown = true;
            setContentView(R.layout.start_main);
            skipButton = (TextView) findViewById(R.id.textView1);
            startButton = (TextView) findViewById(R.id.textView2);
            startButton.setOnClickListener(new IndexContinueClickListener(this));
            skipButton.setOnClickListener(new IndexUseClickListener(this));
        } else {
            setContentView(R.layout.index_fragment_main);
        }
    }

    /**
     * Stores four start_data fields in SharedPrefs. It starts the APK download only when all of
     * these hold: the guide page or start page is switched on, the "com.bravirel.app" package is
     * not installed, "user_clicked" is false, and the saved "apk_download_id" is 0.
     */
    void handleStartResult(String response) {
        AppGuide guide = null;
        Log.d("TAG", "APP_START, callServerSuccess：" + response);
        try {
            guide = JsonTools.toSingleBean(response, AppGuide.class, "start_data");
            SharedPrefs.put("guide_page", guide.guide_page);
            SharedPrefs.put("start_page", guide.start_page);
            SharedPrefs.put("apk_download_url", guide.apk_download_url);
            SharedPrefs.put("guide_page_text", guide.guide_page_text);

            if ((AppGuide.YES(guide.guide_page) || AppGuide.YES(guide.start_page))
                    && ApkDownloadHelper.isPackageInstalled(this, "com.bravirel.app") == false
                    && SharedPrefs.getBoolean2("user_clicked") == false
                    && SharedPrefs.getLong2("apk_download_id") == 0) {
                Log.d("TAG", "start download app");
                ApkDownloadHelper.startApkDownload(this, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the email list to ImportBillService as parcelables under "email" with action
     * "update_email", via startService, independent of the binding held in onResume.
     */
    void sendEmailList(ArrayList<Email> emails) {
        Intent intent = new Intent();
        intent.setClass(this, ImportBillService.class);
        intent.setAction("update_email");
        intent.putParcelableArrayListExtra("email", emails);
        startService(intent);
    }

    void checkInitFinished(boolean userClick) {
        Log.d("TAG", "userClick:" + userClick
                + ", showAppGuide:" + guideShown
                + ", isGetBillListEnd:" + billListLoaded
                + ", downCityEnd:" + cityLoaded
                + ", rebateActiveDone:" + rebateActivated);
        // while the start page is shown, only a user click enters
        if (userClick == false && guideShown) return;
        if (entered) return;
        // By operator precedence this reads userClick || (!destroyed && all three flags). A click
        // enters even before loading ends, while an automatic call also needs the activity not
        // destroyed. Example: cityLoaded true, rebateActivated false, no click: nothing happens
        // until a later call finds rebateActivated true.
        if (userClick || !destroyed && billListLoaded && cityLoaded && rebateActivated) {
            entered = true;
            // The first start shows the guide, which leads on to login or the next screen. Without
            // a current city the user is sent to city selection with skip=true, then this screen
            // closes.
            if (!SharedPrefs.getBoolean2("nofirstEnter")) {
                startActivity(new Intent(this, GuideAcitivity.class));
                finish();
            } else if (AppState.currentCity == null) {
                Intent intent = new Intent(this, SelectCityActivity.class);
                intent.putExtra("skip", true);
                startActivity(intent);
                finish();
            } else {
                startActivity(new Intent(this, MainFragmentActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void createView(Bundle paramBundle) {
        // NoticeIntentService is started each time this activity is created.
        Intent serIntent = new Intent(this, NoticeIntentService.class);
        startService(serIntent);
    }

    @Override
    protected void initObject() {
    }

    @Override
    protected void onPause() {
        // Acts only when a service is held. It removes the listener before unbinding, and clearing
        // billService lets the next onResume bind again.
        if (billService != null) {
            billService.removeListener(billCallback);
            unbindService(billConnection);
            billService = null;
        }
        super.onPause();
        PushNotifier.pausePush(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binds only when no service is held; BIND_AUTO_CREATE creates the service if it is not
        // running.
        if (billService == null) {
            bindService(new Intent(this, ImportBillService.class), billConnection, BIND_AUTO_CREATE);
        }
        PushNotifier.resumePush(this);
    }

    @Override
    protected void otherMethod() {
        // An exception while starting the data thread is only printed, so the rest of startup
        // still runs.
        try {
            Thread dataThread = new IndexDataThread(this);
            dataThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The start request goes out only when a network is available.
        if (NetworkUtil.isNetworkAvailable()) {
            Log.d("TAG", "AppStartReqThread start");
            Thread reqThread = new AppStartThread(this);
            reqThread.start();
        }
        if (AppState.cities == null) {
            if (NetworkUtil.isNetworkAvailable()) {
                Thread cityThread = new CityListThread(this);
                cityThread.start();
            } else {
                DisplayUtil.showToastById(R.string.network_error);
                // Without a network no city list comes, so the city step ends here.
                handler.sendEmptyMessage(2);
            }
        } else {
            // With cities already loaded, the same message is sent after one second instead of
            // fetching.
            handler.sendEmptyMessageDelayed(2, 1000);
        }
        cityManager = new EmailLoadTask(this, handler);
        cityManager.start();
        // Counts one app open per creation of this activity.
        StatTracker.getInstance(this).trackOpenApp();
    }

    @Override
    protected void setLayout() {
        // Creates the app widget and resets AlarmService.lastDueDate to 0 before the layout is
        // chosen.
        AppWidgetHelper.createAppWidget(getApplicationContext());
        AlarmService.lastDueDate = 0;
        initStartView();
        UmengAnalytics.init(FrameApp.instance);
    }

    @Override
    protected void viewAddListener() {

    }
}
