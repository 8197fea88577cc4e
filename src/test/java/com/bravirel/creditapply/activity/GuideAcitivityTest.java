package com.bravirel.creditapply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.AppRun;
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

/** The first start: the guide, then login with a city picked on the way. */
@RunWith(RobolectricTestRunner.class)
public class GuideAcitivityTest {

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
    }

    @Test
    public void firstStartShowsGuideThenLoginSavesTheAccount() {
        AppRun.start(AppRun.launcherIntent());
        Intent guideIntent = AppRun.nextStarted();
        assertEquals(GuideAcitivity.class.getName(), guideIntent.getComponent().getClassName());
        GuideAcitivity guide = AppRun.start(guideIntent);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.imgPager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // only the last page's tap leaves the guide
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        Intent loginIntent = AppRun.nextStarted();
        assertEquals(LoginSeActivity.class.getName(), loginIntent.getComponent().getClassName());
        assertTrue(SharedPrefs.getBoolean2("nofirstEnter"));
        assertTrue(guide.isFinishing());

        LoginSeActivity login = AppRun.start(loginIntent);
        login.findViewById(R.id.tv_location).performClick();
        Intent cityIntent = AppRun.nextStarted();
        SelectCityActivity city = AppRun.start(cityIntent);
        ListView list = (ListView) city.findViewById(R.id.cityListView);
        shadowOf(list).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        shadowOf(login).receiveResult(cityIntent, Activity.RESULT_OK, null);
        assertEquals(AppState.currentCity.getName(), ((TextView) login.findViewById(R.id.tv_location)).getText().toString());

        ((EditText) login.findViewById(R.id.editText1)).setText("张三");
        ((EditText) login.findViewById(R.id.editText2)).setText("13812345678");
        login.findViewById(R.id.tv_select_card).performClick();
        assertEquals(MainFragmentActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertTrue(SharedPrefs.getBoolean2("accountCachExit"));
        assertEquals("13812345678", SharedPrefs.getString2("mobile"));
        assertEquals("张三", SharedPrefs.getString2("username"));
    }

    @Test
    public void aSwipeOffTheLastPageOpensTheNextScreenOnce() {
        GuideAcitivity guide = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), GuideAcitivity.class));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.imgPager);
        pager.setCurrentItem(3, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 290, 100, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 280, 100, 0));
        }
        assertEquals(SelectCityActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
