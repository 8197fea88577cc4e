package com.bravirel.creditapply.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.support.v4.app.FragmentActivity;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.activity.ThemeStyleCardActivity;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.domain.CreditUseData;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import backend.StubServer;

/** Paging of a usage-theme tab: the 全部 tab, full and short pages, and the end of load-more. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardListFragmentTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void city() {
        AppRun.pickBeijing();
        // the tabs' host screen, loaded on the main thread as the app does before any tab
        ThemeStyleCardActivity.selectedBank = null;
    }

    private static CreditCardListFragment tab(String name, String propertyId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CreditCardListFragment tab = CreditCardListFragment.newInstance(name, propertyId, "1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        AppRun.await(() -> !tab.loading);
        return tab;
    }

    @Test
    public void theAllTabSendsNoPropertyAndAShortPageEndsLoadMore() {
        assertEquals(2, tab("网购", "11").cards.size());
        CreditCardListFragment all = tab("全部", "11");
        assertEquals(3, all.cards.size());
        assertEquals(0, all.cardListView.getFooterViewsCount());
    }

    @Test
    public void aFullPageOffersLoadMoreAndAnEmptyNextPageEndsIt() {
        CreditCardListFragment tab = tab("全部", "");
        CreditUseData full = new CreditUseData();
        full.card = new ArrayList<CreditCard>();
        for (int i = 0; i < 20; i++) {
            full.card.add(new CreditCard());
        }
        tab.handler.sendMessage(tab.handler.obtainMessage(100, full));
        AppRun.await(() -> tab.cards.size() == 20);
        assertEquals(1, tab.cardListView.getFooterViewsCount());

        tab.startLoadTask();
        assertEquals(2, tab.pageNo);
        AppRun.await(() -> !tab.loading);
        assertEquals(20, tab.cards.size());
        assertEquals(0, tab.cardListView.getFooterViewsCount());
    }

    @Test
    public void aLoadMoreWithoutNetworkLeavesThePageAndTheNextLoadFree() {
        CreditCardListFragment tab = tab("全部", "");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(cm);
        network.setActiveNetworkInfo(null);
        tab.startLoadTask();
        network.setActiveNetworkInfo(online);
        assertFalse(tab.loading);
        assertEquals(1, tab.pageNo);
    }
}
