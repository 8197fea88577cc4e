package com.bravirel.creditapply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.service.ImportBillService;
import com.bravirel.creditapply.state.AppState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

/** The launch: FrameApp, then the launcher's IndexActivity loads and hands on to the next screen. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void services() {
        AppRun.bindable(ImportBillService.class);
    }

    @Before
    public void seenGuide() {
        AppState.currentCity = null;
        AppState.cities = null;
        SharedPrefs.setBoolean("nofirstEnter", true);
    }

    @Test
    public void launchLoadsCitiesAndWithoutSavedCityOpensCityChoice() {
        IndexActivity index = AppRun.start(AppRun.launcherIntent());
        Intent next = AppRun.nextStarted();
        assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("skip", false));
        assertTrue(index.isFinishing());
        assertEquals(5, AppState.cities.size());
        assertEquals("其它", AppState.cities.get(4).getName());
    }

    @Test
    public void savedCityIsRestoredAtStartAndLaunchOpensMainScreen() {
        SharedPrefs.setString("cityid", "2");
        SharedPrefs.setString("cityname", "上海");
        FrameApp.instance.onCreate();
        assertEquals("上海", AppState.currentCity.getName());
        AppRun.start(AppRun.launcherIntent());
        assertEquals(MainFragmentActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void startPageHoldsTheLaunchUntilItsButtonIsTapped() {
        SharedPrefs.setString("start_page", "1");
        IndexActivity index = AppRun.start(AppRun.launcherIntent());
        // this start's config (start page off) is saved for the next start, and the loads finish
        AppRun.await(() -> "0".equals(SharedPrefs.getString2("start_page")) && AppState.cities != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        index.findViewById(R.id.textView2).performClick();
        assertEquals(SelectCityActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void launchWithoutNetworkStillMovesOnToCityChoice() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        AppRun.start(AppRun.launcherIntent());
        assertEquals(SelectCityActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }
}
