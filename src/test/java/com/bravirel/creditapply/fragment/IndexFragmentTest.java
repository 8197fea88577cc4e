package com.bravirel.creditapply.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.GridView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.activity.CreditCardDesActivity;
import com.bravirel.creditapply.activity.CreditPinnedSectionListActivity;
import com.bravirel.creditapply.activity.RebateActiveWebViewActivity;
import com.bravirel.creditapply.activity.SelectCityActivity;
import com.bravirel.creditapply.activity.SelectCreditActivity;
import com.bravirel.creditapply.activity.ThemeStyleCardActivity;
import com.bravirel.creditapply.domain.City;
import com.bravirel.creditapply.domain.CreditMainTopicCards;
import com.bravirel.creditapply.service.ImportBillService;
import com.bravirel.creditapply.state.AppState;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

/** The home tab of the main screen: its grids from the server and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void billService() {
        // the main screen's bill tab binds the import service, as the system would connect it
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ImportBillService.class),
                Robolectric.buildService(ImportBillService.class).create().get().onBind(null));
    }

    private static MainFragmentActivity openHome(String cityId, String cityName) {
        City city = new City();
        city.setId(cityId);
        city.setName(cityName);
        AppState.currentCity = city;
        MainFragmentActivity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class));
        GridView topics = (GridView) main.findViewById(R.id.bottom_index_grid);
        AppRun.await(() -> topics.getAdapter() != null);
        return main;
    }

    private static String clickAndNext(MainFragmentActivity main, int gridId, int position) {
        GridView grid = (GridView) main.findViewById(gridId);
        grid.performItemClick(null, position, position);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName() + " " + next.getExtras();
    }

    @Test
    public void gridsComeFromTheServerAndOpenTheirScreens() {
        MainFragmentActivity main = openHome("1", "北京");
        assertEquals(3, ((GridView) main.findViewById(R.id.bank_grid)).getAdapter().getCount());
        assertEquals(4, ((GridView) main.findViewById(R.id.boutique_grid)).getAdapter().getCount());
        GridView hot = (GridView) main.findViewById(R.id.top_index_grid);
        AppRun.await(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);

        String bank = clickAndNext(main, R.id.bank_grid, 0);
        assertEquals(true, bank.startsWith(SelectCreditActivity.class.getName()) && bank.contains("bank_id=1"));
        assertEquals(true, clickAndNext(main, R.id.boutique_grid, 0).startsWith(ThemeStyleCardActivity.class.getName()));
        assertEquals(true, clickAndNext(main, R.id.boutique_grid, 2).startsWith(CreditPinnedSectionListActivity.class.getName()));
        String topic = clickAndNext(main, R.id.bottom_index_grid, 1);
        assertEquals(true, topic.startsWith(RebateActiveWebViewActivity.class.getName()) && topic.contains("newcomer"));
        assertEquals(true, clickAndNext(main, R.id.top_index_grid, 0).startsWith(CreditCardDesActivity.class.getName()));
        main.findViewById(R.id.city_select).performClick();
        assertEquals(SelectCityActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBankerTopicIsAddedOnlyInTheBankerCities() {
        GridView topics = (GridView) openHome("1", "北京").findViewById(R.id.bottom_index_grid);
        assertEquals(3, topics.getAdapter().getCount());
        assertEquals("上门办理包推荐", ((CreditMainTopicCards) topics.getAdapter().getItem(2)).title);
        topics = (GridView) openHome("3", "广州").findViewById(R.id.bottom_index_grid);
        assertEquals(2, topics.getAdapter().getCount());
    }
}
