package com.bravirel.creditapply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.bravirel.creditapply.service.ImportBillService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

/** The four-tab main screen as the app opens it, with or without the indexpage extra. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void city() {
        AppRun.bindable(ImportBillService.class);
        AppRun.pickBeijing();
    }

    private static MainFragmentActivity open(int indexpage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        return AppRun.start(intent.putExtra("indexpage", indexpage));
    }

    @Test
    public void indexpagePicksTheTabAndEveryTabOpensItsPage() {
        MainFragmentActivity main = open(3);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.tab_charge)).isChecked());
        assertEquals(4, pager.getChildCount());
        main.findViewById(R.id.tab_more).performClick();
        assertEquals(3, pager.getCurrentItem());
        main.findViewById(R.id.tab_home).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void firstBackOnlyWarnsAndTheSecondLeaves() {
        MainFragmentActivity main = open(0);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出示例信用卡", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
