package com.bravirel.creditapply.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.domain.Properties;
import com.bravirel.creditapply.widgets.PullDownViewHasHead;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.StubServer;

/** The usage-theme tabs and the game card sections, as the home tab's usage grid opens them. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStyleCardActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void city() {
        AppRun.pickBeijing();
    }

    private static Properties property(String id, String name) {
        Properties p = new Properties();
        p.id = id;
        p.name = name;
        return p;
    }

    private static ListView cards(ThemeStyleCardActivity screen, int tab) {
        return ((PullDownViewHasHead) screen.fragments.get(tab).getView().findViewById(R.id.pull)).getListView();
    }

    @Test
    public void eachPropertyIsATabAndTheBankPopupFiltersThemWithRecommendationsWhenEmpty() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeStyleCardActivity.class)
                .putExtra("use_id", "1").putExtra("use_title", "购物")
                .putExtra("property", new ArrayList<Properties>(Arrays.asList(property("11", "网购"), property("12", "商超"))));
        ThemeStyleCardActivity screen = AppRun.start(intent);
        AppRun.await(() -> screen.fragments.size() == 2 && screen.bankPopup != null
                && SelectCreditActivityTest.names(cards(screen, 1)).size() == 1);
        assertEquals(Arrays.asList("招行Young卡", "中信淘宝联名卡"), SelectCreditActivityTest.names(cards(screen, 0)));
        assertEquals(Arrays.asList("光大超市联名卡"), SelectCreditActivityTest.names(cards(screen, 1)));

        screen.findViewById(R.id.title_right).performClick();
        ((ListView) screen.bankPopup.getContentView().findViewById(R.id.bank_list_popup)).performItemClick(null, 1, 1);
        assertEquals("中信银行", ((TextView) screen.findViewById(R.id.title_right)).getText().toString());
        View empty = screen.fragments.get(1).getView().findViewById(R.id.content_null);
        AppRun.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("中信淘宝联名卡"), SelectCreditActivityTest.names(cards(screen, 0)));
        ListView recommended = (ListView) screen.fragments.get(1).getView().findViewById(R.id.card_list);
        assertEquals(true, recommended.getAdapter().getCount() > 0);
    }

    @Test
    public void theSystemRecreatesTheTabsWithTheirOwnProperty() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeStyleCardActivity.class)
                .putExtra("use_id", "1").putExtra("use_title", "购物")
                .putExtra("property", new ArrayList<Properties>(Arrays.asList(property("11", "网购"), property("12", "商超"))));
        ActivityController<ThemeStyleCardActivity> run = Robolectric.buildActivity(ThemeStyleCardActivity.class, intent).setup();
        AppRun.await(() -> run.get().fragments.size() == 2 && SelectCreditActivityTest.names(cards(run.get(), 0)).size() == 2);
        run.recreate();
        ListView first = ((PullDownViewHasHead) run.get().findViewById(R.id.pull)).getListView();
        AppRun.await(() -> first.getAdapter() != null && SelectCreditActivityTest.names(first).size() > 0);
        assertEquals(Arrays.asList("招行Young卡", "中信淘宝联名卡"), SelectCreditActivityTest.names(first));
    }

    @Test
    public void gameCardsShowInSectionsAndACardOpensTheDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditPinnedSectionListActivity.class)
                .putExtra("use_id", "3");
        CreditPinnedSectionListActivity screen = AppRun.start(intent);
        ListView list = screen.getListView();
        AppRun.await(() -> list.getAdapter().getCount() == 4 && list.getChildCount() > 1);
        assertEquals("玩家必备", ((GameListItem) list.getAdapter().getItem(0)).text);
        assertEquals("手游专区", ((GameListItem) list.getAdapter().getItem(2)).text);

        GridView firstGame = (GridView) list.getChildAt(1).findViewById(R.id.game_card_table);
        assertEquals(2, firstGame.getAdapter().getCount());
        firstGame.performItemClick(null, 1, 1);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreditCardDesActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1a01", ((CreditCard) detail.getSerializableExtra("creditCard")).getCard_id_md5());
    }
}
