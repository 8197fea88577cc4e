package com.bravirel.creditapply.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.activity.LicaiActivity;
import com.bravirel.creditapply.activity.WebViewActivity;
import com.bravirel.creditapply.service.ImportBillService;
import com.bravirel.creditapply.prefs.SharedPrefs;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

/** The money tab as the main screen shows it: loan pages and the wealth product list. */
@RunWith(RobolectricTestRunner.class)
public class MoneyFragmentTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void city() {
        AppRun.pickBeijing();
        SharedPrefs.setString("cityid", "1");
    }

    private static Intent tap(MainFragmentActivity main, int id) {
        main.findViewById(id).performClick();
        return AppRun.nextStarted();
    }

    @Test
    public void loanTilesOpenTheirPagesAndWealthListsProducts() {
        AppRun.bindable(ImportBillService.class);
        MainFragmentActivity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class)
                .putExtra("indexpage", 3));
        Intent loan = tap(main, R.id.layoutSmallLoan);
        assertEquals(WebViewActivity.class.getName(), loan.getComponent().getClassName());
        assertEquals("小额信用贷款", loan.getStringExtra("title"));
        assertTrue(loan.getStringExtra("url"), loan.getStringExtra("url").contains("&city_id=1&utm_medium="));
        assertTrue(tap(main, R.id.layoutExpress).getStringExtra("url").startsWith("http://m.lender.example/express/?utm_source=wybk_android&city_id=1&"));

        LicaiActivity licai = AppRun.start(tap(main, R.id.layoutLegalWealthPackage));
        ListView list = (ListView) licai.findViewById(R.id.productList);
        AppRun.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        Intent page = AppRun.nextStarted();
        assertEquals("稳健理财90天", page.getStringExtra("title"));
        assertEquals("http://m.lender.example/licai/2?city_id=1", page.getStringExtra("url"));
    }

    @Test
    public void failedLoadShowsTheEmptyViewAndRefreshLoadsAgain() throws Exception {
        String port = System.getProperty("https.proxyPort");
        try (ServerSocket dead = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(dead.getLocalPort()));
        }
        LicaiActivity licai;
        try {
            licai = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LicaiActivity.class));
            AppRun.await(() -> licai.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("https.proxyPort", port);
        }
        ListView list = (ListView) licai.findViewById(R.id.productList);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("获取理财数据失败！", ShadowToast.getTextOfLatestToast());

        licai.findViewById(R.id.refreshButton).performClick();
        AppRun.await(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, licai.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
    }
}
