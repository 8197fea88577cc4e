package com.bravirel.creditapply.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.activity.AboutActivity;
import com.bravirel.creditapply.activity.ApplyRecordActivity;
import com.bravirel.creditapply.activity.BankCheckActicity;
import com.bravirel.creditapply.activity.BankServiceActicity;
import com.bravirel.creditapply.activity.WebViewActivity;
import com.bravirel.creditapply.service.ImportBillService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

/** The service tab as the main screen shows it: each row opens its screen or page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void eachRowOpensItsScreenOrPage() {
        AppRun.pickBeijing();
        AppRun.bindable(ImportBillService.class);
        MainFragmentActivity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class)
                .putExtra("indexpage", 4));
        int[] rows = {R.id.service_title, R.id.service_strategy, R.id.service_query, R.id.service_phone};
        Class<?>[] screens = {AboutActivity.class, ApplyRecordActivity.class, BankCheckActicity.class, BankServiceActicity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), AppRun.nextStarted().getComponent().getClassName());
        }
        main.findViewById(R.id.service_about).performClick();
        Intent notice = AppRun.nextStarted();
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("http://m.creditsite.example/credit/f-xuzhi", notice.getStringExtra("url"));
        assertEquals("新手须知", notice.getStringExtra("title"));
        main.findViewById(R.id.service_guidelines).performClick();
        Intent strategy = AppRun.nextStarted();
        assertEquals("http://m.creditsite.example/credit/f-gonglue", strategy.getStringExtra("url"));
        assertEquals("办卡攻略", strategy.getStringExtra("title"));
    }
}
