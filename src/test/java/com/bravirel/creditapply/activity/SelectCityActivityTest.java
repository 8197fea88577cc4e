package com.bravirel.creditapply.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.City;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.service.ImportBillService;
import com.bravirel.creditapply.state.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubServer;

/** City choice as the launch opens it when no city is saved. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void services() {
        AppRun.bindable(ImportBillService.class);
    }

    @Before
    public void noCity() {
        AppState.currentCity = null;
        AppState.cities = null;
        AppState.accessToken = null;
        SharedPrefs.setBoolean("nofirstEnter", true);
        System.setProperty("location.stub", "31.23,121.47,上海市");
    }

    @After
    public void noPlace() {
        System.clearProperty("location.stub");
    }

    private SelectCityActivity openFromLaunch() {
        AppRun.start(AppRun.launcherIntent());
        return AppRun.start(AppRun.nextStarted());
    }

    @Test
    public void locatedCityIsShownAndItsPickSavesTheCityAndOpensMain() {
        SelectCityActivity screen = openFromLaunch();
        TextView located = (TextView) screen.findViewById(R.id.location_text);
        AppRun.await(() -> "上海市".equals(located.getText().toString()));
        located.performClick();
        assertEquals("2", SharedPrefs.getString2("cityid"));
        assertEquals("上海", SharedPrefs.getString2("cityname"));
        assertEquals(MainFragmentActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void sideBarLetterLeadsToTheFirstCityWithThatInitial() {
        ListView list = (ListView) openFromLaunch().findViewById(R.id.cityListView);
        SectionIndexer index = (SectionIndexer) list.getAdapter();
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("北京", ((City) list.getAdapter().getItem(index.getPositionForSection('B'))).getName());
        assertEquals('S', index.getSectionForPosition(index.getPositionForSection('S')));
        assertEquals(-1, index.getPositionForSection('X'));
    }
}
