package com.bravirel.creditapply.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.RecommendApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

/** The About screen as the service tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void updateCheckShowsVersionAndRecommendedAppsAndRowsAct() {
        AboutActivity about = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        ListView list = (ListView) about.findViewById(R.id.list);
        AppRun.await(() -> list.getAdapter() != null);
        assertEquals("我要办卡 " + FrameApp.userInfo.getVersionName(),
                ((android.widget.TextView) about.findViewById(R.id.actvivity_about_version)).getText().toString());
        assertEquals("2.1.0", about.latestVersion);
        // the app without an android url is left out
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("贷款速查", ((RecommendApp) list.getAdapter().getItem(1)).getName());
        list.getAdapter().getView(1, null, list).performClick();
        Intent view = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://dl.lender.example/app/loans.apk", view.getDataString());

        about.findViewById(R.id.about_feedback).performClick();
        assertEquals("反馈服务暂不可用", ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.about_update).performClick();
        assertEquals("发现新版本2.1.0", ShadowToast.getTextOfLatestToast());
    }
}
