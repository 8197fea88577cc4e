package com.bravirel.creditapply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.database.CreditCardAppliedDao;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.state.AppState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

/** Card detail as a card list opens it, its two apply branches and the branch map. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardDesActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void city() {
        AppRun.pickBeijing();
        // no place from the location stand-in: the map searches the city
        AppState.location = null;
    }

    private static CreditCardDesActivity open(String idMd5) {
        CreditCard card = new CreditCard();
        card.setCard_id_md5(idMd5);
        card.setBank_id("1");
        card.setBank_name("招商银行");
        card.setCard_name("招行卡");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditCardDesActivity.class);
        CreditCardDesActivity screen = AppRun.start(intent.putExtra("creditCard", card));
        AppRun.await(() -> screen.applyButton.isEnabled());
        return screen;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void detailShowsFeaturesFeesAndServicesAndAnOnlineCardAppliesInTheWebView() {
        CreditCardDesActivity screen = open("c1a01");
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.features_layout)).getChildCount());
        assertEquals(9, ((LinearLayout) screen.findViewById(R.id.details_layout)).getChildCount());
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.additions_layout)).getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.details_title).getVisibility());

        screen.applyButton.performClick();
        Intent web = AppRun.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.lender.example/credit/card/apply/c1a01?apply_type=o2o&app_id=1", web.getStringExtra("url"));
        List<String> applied = new ArrayList<String>();
        for (com.bravirel.creditapply.domain.CreditCardAppliedToO a : new CreditCardAppliedDao(screen).findAll()) {
            applied.add(a.getCard_name());
        }
        assertTrue(applied.contains("招行卡"));
    }

    @Test
    public void aQuizCardOpensTheFirstQuizStep() {
        CreditCardDesActivity screen = open("c1a02");
        screen.applyButton.performClick();
        Intent quiz = started();
        assertEquals(QaskOneActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("c1a02", quiz.getStringExtra("id_md5"));
        assertEquals("1", quiz.getStringExtra("bank_id"));
    }

    @Test
    public void mapButtonShowsTheBanksBranchesInTheCity() {
        CreditCardDesActivity screen = open("c1a02");
        screen.findViewById(R.id.card_map_button).performClick();
        Intent map = started();
        assertEquals("招商银行", map.getStringExtra("bankName"));
        MapActivity mapScreen = AppRun.start(map);
        View mapView = mapScreen.findViewById(R.id.bmapsView);
        List<String> texts = new ArrayList<String>();
        AppRun.await(() -> {
            texts.clear();
            AppRun.texts(mapView, texts);
            return !texts.isEmpty();
        });
        assertEquals(1, texts.size());
        assertTrue(texts.get(0).startsWith("招商银行北京分行"));
    }
}
