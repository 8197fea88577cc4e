package com.bravirel.creditapply.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.widgets.PullDownViewHasHead;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;

/** Card search as the home tab's bank cells open it. */
@RunWith(RobolectricTestRunner.class)
public class SelectCreditActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void city() {
        AppRun.pickBeijing();
    }

    private static SelectCreditActivity open(String bankId, String bankName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCreditActivity.class);
        return AppRun.start(intent.putExtra("bank_id", bankId).putExtra("bank_name", bankName));
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof CreditCard) {
                names.add(((CreditCard) adapter.getItem(i)).getCard_name());
            }
        }
        return names;
    }

    @Test
    public void bankCellListsThatBanksCardsAndATapOpensTheDetail() {
        SelectCreditActivity screen = open("1", "招商银行");
        ListView list = ((PullDownViewHasHead) screen.findViewById(R.id.list_creditcard)).getListView();
        AppRun.await(() -> names(list).size() > 0);
        assertEquals(Arrays.asList("招行Young卡", "招行经典白金卡", "招行车主卡"), names(list));
        assertEquals("招商银行", ((TextView) screen.findViewById(R.id.bankText)).getText().toString());
        // every card fits on the first page, so no load-more footer is offered
        assertEquals(0, list.getFooterViewsCount());

        list.performItemClick(null, 2, 2);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreditCardDesActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1a02", ((CreditCard) detail.getSerializableExtra("creditCard")).getCard_id_md5());
    }

    @Test
    public void filterDialogsReloadTheFirstPageWithTheChosenGradeAndUsage() {
        SelectCreditActivity screen = open(null, null);
        ListView list = ((PullDownViewHasHead) screen.findViewById(R.id.list_creditcard)).getListView();
        AppRun.await(() -> names(list).size() == 7);

        screen.findViewById(R.id.gradeFilter).performClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.menuListview);
        menu.performItemClick(null, 3, 3);
        AppRun.await(() -> names(list).size() == 2);
        assertEquals(Arrays.asList("招行经典白金卡", "中信i白金卡"), names(list));
        assertEquals("白金卡", ((TextView) screen.findViewById(R.id.gradeText)).getText().toString());

        // the grade stays while the usage is added: no 联名卡 among them, so the empty view shows
        screen.findViewById(R.id.useFilter).performClick();
        menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.menuListview);
        menu.performItemClick(null, 2, 2);
        AppRun.await(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, names(list).size());
    }
}
